/*
 * App events passed to trackEvent; custom mappings are keyed by these constant names.
 */
package co.belvirex.app.analytics.enums

enum class AnalyticsEvents {
    CART_UPDATED,
    LOGGED_OUT,
    PURCHASE_COMPLETED,
    PRODUCT_VIEWED
}
