/*
 * Sends the app's analytics to the Cordial SDK. setup stores the context and app id and passes the
 * tracking opt-out flag on. The login method keys the contact by email and saves first and last
 * name. trackEvent sends cart updates to a contact-cart upsert, purchases to an order, logout to
 * an anonymous contact, and every other event to a custom event built from the injected mapping.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.models.AddressAnalyticsModel
import co.belvirex.app.analytics.models.CustomEventMapping
import co.belvirex.app.analytics.utils.CustomEventTrackingUtil
import co.belvirex.app.analytics.utils.CustomEventsMapperUtil
import com.cordial.api.CordialApi
import com.cordial.feature.sendcontactorder.model.Address
import com.cordial.feature.sendcontactorder.model.Order
import com.cordial.feature.sendevent.model.property.PropertyValue
import com.cordial.feature.upsertcontact.model.attributes.StringValue
import com.cordial.feature.upsertcontactcart.model.CartItem
import dagger.Lazy
import java.math.BigDecimal

class CordialAnalyticsManager(private val cordialApi: Lazy<CordialApi>, private val eventMapping: Map<String, CustomEventMapping>, private val deviceId: String?): AnalyticsManagerInterface {

    private var context: Context? = null
    private var appId: String = ""

    companion object{
        private const val EMAIL_CONTACT_SECONDARY_KEY = "email"
        private const val ANONYMOUS_CONTACT_SECONDARY_KEY = "anonymous_id"
        private const val FIRST_NAME_CONTACT_ATTRIBUTE_KEY = "first_name"
        private const val LAST_NAME_CONTACT_ATTRIBUTE_KEY = "last_name"
        private const val DEFAULT_SKU = "Default sku"
        private const val ORDER_COMPLETED = "Order Completed"
        private fun createContactSecondaryKey(key: String, value: String?): String {
            return "$key:$value"
        }
    }

    /**
     * This is checked on every read. setup, both user methods and trackEvent return early when the
     * Lazy yields null, and the other calls use safe calls on the API.
     */
    private val enabled: Boolean
        get() = cordialApi.get() != null

    override fun setup(
        context: Context,
        appId: String,
        appLauncherSource: String?,
        externalBuild: String,
        gitCommitHash: String,
        prevPushEnabled: Boolean?,
        isPushEnabled: Boolean,
        pushToken: String?,
        segmentId: String?,
        isOptedOutOfTracking: Boolean,
        isProd: Boolean,
        onSessionIdChanged: ((String) -> Unit)?
    ) {
        // When disabled, appId and context keep their defaults and the opt-out flag is not
        // applied.
        if(!enabled) return
        this.appId = appId
        this.context = context
        setIsOptedOutOfTracking(isOptedOutOfTracking)
    }

    override fun setupLoggedInUser(
        userEmail: String,
        firstName: String,
        lastName: String,
        shopifyUserId: String
    ) {
        if (!enabled) { return }

        // The contact is set first. The name attributes are then upserted as string values.
        cordialApi.get()?.let { api->
            api.setContact(createContactSecondaryKey(EMAIL_CONTACT_SECONDARY_KEY, userEmail))
            val attributes = mapOf(
                FIRST_NAME_CONTACT_ATTRIBUTE_KEY to StringValue(firstName),
                LAST_NAME_CONTACT_ATTRIBUTE_KEY to StringValue(lastName)
            )
            api.upsertContact(attributes)
        }
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        if (!enabled) { return }
        // Only these three events get dedicated handling. All others go through the event mapping.
        when (event) {
            AnalyticsEvents.CART_UPDATED -> trackCartUpdated(parameters)
            AnalyticsEvents.LOGGED_OUT -> setupAnonymousUser()
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchaseCompleted(parameters)
            else -> trackCustomEvent(event, parameters)
        }
    }

    fun setupAnonymousUser(){
        if(!enabled) return
        // If a contact with a non-blank primary key exists, it is unset first. The contact is then
        // re-set under the device id.
        cordialApi.get()?.let { api ->
            if(hasUser()) { api.unsetContact() }
            api.setContact(createContactSecondaryKey(ANONYMOUS_CONTACT_SECONDARY_KEY, deviceId))
        }
    }

    fun hasUser(): Boolean{
        // A null API, a null key or a blank key all count as no user.
        val primaryKey = cordialApi.get()?.primaryKey
        return (primaryKey != null && primaryKey.isNotBlank())
    }

    private fun trackCartUpdated(parameters: Map<String, Any>){
        // Missing text fields become empty strings. Missing cart items become an empty list, so
        // the contact's cart is still upserted, with no items. Here an empty sku is kept as is.
        val cartItems = parameters.getCartItems()?.map {
            CartItem(id = it.id.orEmpty(), name = it.productName.orEmpty(), sku = it.sku.orEmpty(), type = it.productType.orEmpty(), quantity = it.count)
                .apply {
                    setUrl(it.url)
                    setItemPrice(it.price?.toDouble())
                    setImages(it.imageUrl?.let { url -> listOf(url) })
                }
        } ?: listOf()
        //update contact cart
        cordialApi.get()?.upsertContactCart(cartItems)
    }

    private fun trackPurchaseCompleted(parametersMap: Map<String, Any>){
        // With no cart items, the order is still sent, with an empty item list.
        val cordialCartItems = createCordialCartItems(parametersMap) ?: listOf()
        //send order
        val order = createCordialOrder(parametersMap, cordialCartItems)
        cordialApi.get()?.sendContactOrder(order)
    }

    private fun createCordialCartItems(parametersMap: Map<String, Any>?): List<CartItem>? {
        return parametersMap?.getCartItems()?.map {
            // A null or empty sku becomes DEFAULT_SKU, so "" gives "Default sku". The type is
            // always an empty string in orders.
            CartItem(id = it.id.orEmpty(), name = it.productName.orEmpty(), sku = it.sku.takeIf { sku -> !sku.isNullOrEmpty() } ?: DEFAULT_SKU, type = "", quantity = it.count)
                .apply {
                    withUrl(it.url)
                    withItemPrice(it.price?.toDouble())
                    withAttr(it.attributes)
                    // Each mutable attribute value is wrapped as a string property. A null map
                    // stays null.
                    withProperties(it.mutableAttributes?.mapValues { map -> PropertyValue.StringProperty(map.value) })
                    // With no image URL this passes an empty list, while the cart-update path
                    // passes null.
                    withImages(listOfNotNull(it.imageUrl))
                }
        }
    }

    private fun createAddress(addressModel: AddressAnalyticsModel?): Address{
        // A null model or any missing field becomes an empty string, as in the billing address.
        return Address(addressModel?.name.orEmpty() , addressModel?.address.orEmpty(), addressModel?.city.orEmpty(), addressModel?.province.orEmpty(), addressModel?.zip.orEmpty(), addressModel?.country.orEmpty())
    }

    private fun createBillingAddress(): Address{
        // we're not tracking billing address
        return Address("", "",  "",  "",  "",  "")
    }

    private fun createCordialOrder(parametersMap: Map<String, Any>?, cartItems: List<CartItem>): Order {
        // Values are read by fixed display-style keys. A missing key or a value of another type
        // falls back to an empty string or an empty address.
        val address = createAddress(parametersMap?.get("Purchase Address") as? AddressAnalyticsModel )
        val billingAddress = createBillingAddress()
        // Tax is read only when it is a BigDecimal. Any other numeric type leaves the tax null.
        return Order(
            (parametersMap?.get("Transaction ID") as? String).orEmpty(),
            ORDER_COMPLETED,
            (parametersMap?.get("Store Id") as? String).orEmpty(),
            (parametersMap?.get("Customer Id") as? String).orEmpty(),
            address,
            billingAddress,
            cartItems
        ).apply { withTax((parametersMap?.get("Total Tax") as? BigDecimal)?.toDouble()) }
    }

    private fun logCustomEvent(name: String, properties: Map<String, PropertyValue>){
        cordialApi.get()?.sendEvent(name, properties)
    }

    private fun trackCustomEvent(event: AnalyticsEvents, parameters: Map<String, Any>?){
        // Each normalization call creates a fresh mapper instance.
        val normalizedString: (String) -> String = { str -> CustomEventsMapperUtil().getNormalizedString(str) }
        // A null result means the event has no usable mapping, and nothing is sent.
        val eventWithProperties = CustomEventTrackingUtil.createEventProperties(event, parameters, eventMapping, normalizedString)

        // Every property value is sent as its toString, so the number 3 becomes "3".
        eventWithProperties?.let { (name, properties) ->
            logCustomEvent(
                name,
                properties
                    .mapValues {  PropertyValue.StringProperty(it.value.toString())}
            )
        }
    }
}
