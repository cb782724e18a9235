// Stand-in for the Cordial Android SDK's CordialApi, which no registry here serves. It sends
// nothing: it keeps in memory the contact, its attributes and cart, the orders and the events that
// the app hands it, shared by every instance as the SDK's state is, so that a run can read them.
package com.cordial.api

import com.cordial.feature.sendcontactorder.model.Order
import com.cordial.feature.sendevent.model.property.PropertyValue
import com.cordial.feature.upsertcontact.model.attributes.StringValue
import com.cordial.feature.upsertcontactcart.model.CartItem

class CordialApi {
    val primaryKey: String?
        get() = contactKey

    fun setContact(primaryKey: String) {
        contactKey = primaryKey
    }

    fun unsetContact() {
        contactKey = null
        contactAttributes.clear()
    }

    fun upsertContact(attributes: Map<String, StringValue>) {
        contactAttributes.putAll(attributes)
    }

    fun upsertContactCart(cartItems: List<CartItem>) {
        contactCart = cartItems
    }

    fun sendContactOrder(order: Order) {
        orders += order
    }

    fun sendEvent(eventName: String, properties: Map<String, PropertyValue>) {
        events += eventName to properties
    }

    companion object {
        var contactKey: String? = null
            private set
        val contactAttributes = mutableMapOf<String, StringValue>()
        var contactCart: List<CartItem>? = null
            private set
        val orders = mutableListOf<Order>()
        val events = mutableListOf<Pair<String, Map<String, PropertyValue>>>()
    }
}
