// Stand-in for the Cordial Android SDK's cart item, which no registry here serves.
package com.cordial.feature.upsertcontactcart.model

import com.cordial.feature.sendevent.model.property.PropertyValue

class CartItem(val id: String, val name: String, val sku: String, val type: String, val quantity: Int) {
    @JvmField var url: String? = null
    @JvmField var itemPrice: Double? = null
    @JvmField var images: List<String>? = null
    @JvmField var attr: Map<String, String>? = null
    @JvmField var properties: Map<String, PropertyValue>? = null

    fun setUrl(url: String?) { this.url = url }
    fun setItemPrice(itemPrice: Double?) { this.itemPrice = itemPrice }
    fun setImages(images: List<String>?) { this.images = images }
    fun withUrl(url: String?) = apply { this.url = url }
    fun withItemPrice(itemPrice: Double?) = apply { this.itemPrice = itemPrice }
    fun withAttr(attr: Map<String, String>?) = apply { this.attr = attr }
    fun withProperties(properties: Map<String, PropertyValue>?) = apply { this.properties = properties }
    fun withImages(images: List<String>?) = apply { this.images = images }
}
