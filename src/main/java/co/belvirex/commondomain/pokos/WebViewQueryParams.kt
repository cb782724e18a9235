/*
 * Holds optional web view query values. asMap adds a WEBVIEW_-prefixed key only for each non-null
 * field, so the default all-null instance gives an empty map.
 */
package co.belvirex.commondomain.pokos

data class WebViewQueryParams(
    val collectionId: String? = null,
    val collectionHandle: String? = null,
    val searchQuery: String? = null,
    val country: String? = null
) {
    fun asMap(): Map<String, String> {
        val queryMap: MutableMap<String, String> = mutableMapOf()

        collectionId?.let { queryMap["WEBVIEW_collectionId"] = it }
        collectionHandle?.let { queryMap["WEBVIEW_collectionHandle"] = it }
        searchQuery?.let { queryMap["WEBVIEW_searchQuery"] = it }
        country?.let { queryMap["WEBVIEW_country"] = it }

        return queryMap
    }
}
