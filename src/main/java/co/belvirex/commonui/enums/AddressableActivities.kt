/*
 * Each activity's fully qualified class name, for building an explicit Intent by name with
 * setClassName.
 */
package co.belvirex.commonui.enums

/**
 * Activities opened by class name, as they live in modules that the caller does not depend on.
 */
enum class AddressableActivities(val className: String) {
    PRODUCTS_LIST_ACTIVITY("co.belvirex.app.productslist.ProductsListActivity")
}
