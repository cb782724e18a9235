// Stand-in for the Cordial Android SDK's order models, which no registry here serves.
package com.cordial.feature.sendcontactorder.model

import com.cordial.feature.upsertcontactcart.model.CartItem

data class Address(
    val name: String,
    val address: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val country: String
)

class Order(
    val orderId: String,
    val status: String,
    val storeId: String,
    val customerId: String,
    val shippingAddress: Address,
    val billingAddress: Address,
    val items: List<CartItem>
) {
    var tax: Double? = null
        private set

    fun withTax(tax: Double?) = apply { this.tax = tax }
}
