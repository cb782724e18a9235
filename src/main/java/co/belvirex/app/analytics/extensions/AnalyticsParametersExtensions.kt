package co.belvirex.app.analytics.extensions

import co.belvirex.app.analytics.models.CartItemAnalyticsModel

/**
 * The cart items parameter, or null when it is absent.
 */
fun Map<String, Any>.getCartItems(): List<CartItemAnalyticsModel>? =
    (this["Cart Items"] as? List<*>)?.filterIsInstance<CartItemAnalyticsModel>()
