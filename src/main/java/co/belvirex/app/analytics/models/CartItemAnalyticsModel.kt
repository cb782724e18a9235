/*
 * One cart line sent under "Cart Items"; count defaults to 1, price is an exact BigDecimal, and
 * every other field may be null.
 */
package co.belvirex.app.analytics.models

import java.math.BigDecimal

data class CartItemAnalyticsModel(
    val id: String? = null,
    val productName: String? = null,
    val sku: String? = null,
    val productType: String? = null,
    val count: Int = 1,
    val url: String? = null,
    val price: BigDecimal? = null,
    val imageUrl: String? = null,
    val attributes: Map<String, String>? = null,
    val mutableAttributes: Map<String, String>? = null
)
