/*
 * Address sent under "Purchase Address" with a purchase event; any part may be null.
 */
package co.belvirex.app.analytics.models

data class AddressAnalyticsModel(
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val province: String? = null,
    val zip: String? = null,
    val country: String? = null
)
