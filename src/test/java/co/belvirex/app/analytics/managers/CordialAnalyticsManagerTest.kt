/*
 * Checks that the manager the application builds turns app calls into Cordial contact, cart, order
 * and event state. Each test but the last stores Cordial settings and reruns the helper's init
 * first, because the manager reaches the SDK only through the helper's instance. Results are read
 * from static state on CordialApi, so counts are taken before acting, and the contact is unset
 * after every test.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.models.AddressAnalyticsModel
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CustomEventMapping
import co.belvirex.app.utils.helpers.PreferencesHelper
import com.cordial.api.CordialApi
import com.cordial.feature.sendcontactorder.model.Address
import com.cordial.feature.sendevent.model.property.PropertyValue
import com.cordial.feature.upsertcontact.model.attributes.StringValue
import dagger.Lazy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CordialAnalyticsManagerTest {
    private val app = RuntimeEnvironment.getApplication() as BelvirexBaseApplication
    private val manager = app.cordialAnalyticsManager
    /**
     * A null sku and separate attributes and mutableAttributes show how each field is carried into
     * the cart and into the order.
     */
    private val cartItem = CartItemAnalyticsModel(
        "item-1", "Linen Shirt", null, "Shirts", 2, "https://shop.example/shirt", BigDecimal("19.50"), "https://shop.example/shirt.jpg",
        mapOf("size" to "M"), mapOf("gift" to "yes")
    )

    @After
    fun reset() {
        CordialApi().unsetContact()
    }

    /**
     * Stores the settings init needs, with Cordial enabled, then reruns init on the application's
     * helper.
     */
    private fun initCordial() {
        PreferencesHelper(app.getSharedPreferences(PreferencesHelper.PREFERENCES_NAME, Context.MODE_PRIVATE)).apply {
            cordialApiKey = "account"
            isCordialEnabled = true
            cordialChannelKey = "channel"
            cordialEventsStreamUrl = "https://events.example"
        }
        app.cordialIntegrationHelper.init()
    }

    @Test
    fun loggedInUserBecomesTheEmailContactWithItsNames() {
        initCordial()

        manager.setupLoggedInUser("shopper@example.com", "Ada", "Lovelace", "shopify-1")

        // The email becomes the contact key with an "email:" prefix, and the names become the
        // first_name and last_name attributes.
        assertEquals("email:shopper@example.com", CordialApi.contactKey)
        assertEquals(StringValue("Ada"), CordialApi.contactAttributes["first_name"])
        assertEquals(StringValue("Lovelace"), CordialApi.contactAttributes["last_name"])
    }

    @Test
    fun cartUpdateUpsertsTheContactCart() {
        initCordial()

        manager.trackEvent(AnalyticsEvents.CART_UPDATED, mapOf("Cart Items" to listOf(cartItem)))
        val item = CordialApi.contactCart!!.single()
        // The null sku becomes an empty string in the cart.
        assertEquals(listOf("item-1", "Linen Shirt", "", "Shirts"), listOf(item.id, item.name, item.sku, item.type))
        assertEquals(2, item.quantity)
        // The price 19.50 arrives as the Double 19.5.
        assertEquals(19.5, item.itemPrice!!, 0.0)
        assertEquals(listOf("https://shop.example/shirt.jpg"), item.images)

        // With no "Cart Items" entry the cart is emptied, not left as it was.
        manager.trackEvent(AnalyticsEvents.CART_UPDATED, emptyMap())
        assertEquals(emptyList<Any>(), CordialApi.contactCart)
    }

    @Test
    fun purchaseSendsOneOrder() {
        initCordial()
        // orders is shared static state, so its size is taken before the event.
        val orders = CordialApi.orders.size

        manager.trackEvent(AnalyticsEvents.PURCHASE_COMPLETED, mapOf(
            "Cart Items" to listOf(cartItem),
            "Transaction ID" to "order-7",
            "Total Tax" to BigDecimal("3.25"),
            "Purchase Address" to AddressAnalyticsModel("Ada", "1 Main St", "Springfield", "IL", "62701", "US")
        ))

        assertEquals(orders + 1, CordialApi.orders.size)
        val order = CordialApi.orders.last()
        assertEquals("order-7", order.orderId)
        assertEquals(Address("Ada", "1 Main St", "Springfield", "IL", "62701", "US"), order.shippingAddress)
        // No billing address is passed, so every billing field is an empty string.
        assertEquals(Address("", "", "", "", "", ""), order.billingAddress)
        assertEquals(3.25, order.tax!!, 0.0)
        // In an order the null sku becomes "Default sku" instead.
        assertEquals("Default sku", order.items.single().sku)
        // Only mutableAttributes become properties; the size attribute is left out.
        assertEquals(mapOf("gift" to PropertyValue.StringProperty("yes")), order.items.single().properties)
    }

    @Test
    fun logOutSwitchesToTheAnonymousContact() {
        initCordial()
        manager.setupLoggedInUser("shopper@example.com", "Ada", "Lovelace", "shopify-1")

        manager.trackEvent(AnalyticsEvents.LOGGED_OUT, emptyMap())

        // The anonymous key uses the Android ID the application gave the manager, and logging out
        // also clears the contact's attributes.
        val deviceId = android.provider.Settings.Secure.getString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        assertEquals("anonymous_id:$deviceId", CordialApi.contactKey)
        assertEquals(emptyMap<String, StringValue>(), CordialApi.contactAttributes)
    }

    @Test
    fun customEventIsSentUnderItsMappedOrNormalizedName() {
        initCordial()
        val parameters = mapOf<String, Any>("Product Name" to "Linen Shirt")
        val expected = mapOf("product_name" to PropertyValue.StringProperty("Linen Shirt"))

        manager.trackEvent(AnalyticsEvents.PRODUCT_VIEWED, parameters)
        // Unmapped, the event is sent as "product_viewed", with "Product Name" normalized to
        // "product_name".
        assertEquals("product_viewed" to expected, CordialApi.events.last())

        managerWith(CustomEventMapping("browse")).trackEvent(AnalyticsEvents.PRODUCT_VIEWED, parameters)
        // A mapped name is used as is.
        assertEquals("browse" to expected, CordialApi.events.last())

        val sent = CordialApi.events.size
        // A blank mapped name drops the event, so the count is unchanged.
        managerWith(CustomEventMapping(" ")).trackEvent(AnalyticsEvents.PRODUCT_VIEWED, parameters)
        assertEquals(sent, CordialApi.events.size)
    }

    /**
     * Its Lazy asserts that the helper's instance is set, so this manager may only be used after
     * initCordial.
     */
    private fun managerWith(mapping: CustomEventMapping) = CordialAnalyticsManager(
        Lazy { app.cordialIntegrationHelper.instance!! }, mapOf(AnalyticsEvents.PRODUCT_VIEWED.name to mapping), "device-1"
    )

    @Test
    fun nothingIsSentWhileCordialIsNotInitialised() {
        // No initCordial here, so the helper's instance is null and the manager has no SDK to
        // call.
        val events = CordialApi.events.size

        manager.trackEvent(AnalyticsEvents.PRODUCT_VIEWED, emptyMap())
        manager.setupLoggedInUser("shopper@example.com", "Ada", "Lovelace", "shopify-1")

        assertEquals(events, CordialApi.events.size)
        assertEquals(null, CordialApi.contactKey)
    }
}
