/*
 * Checks how the application's Cordial helper copies settings into preferences, sets up the SDK
 * from them and picks the starting contact. Tests write preferences through PreferencesHelper on
 * the same file the helper reads, then rerun init. The global settings and the contact are reset
 * after each test, since both live in static state.
 */
package co.belvirex.app.utils.helpers.cordial

import android.content.Context
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.settings.integrations.cordial.CordialIntegration
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.global.App
import co.belvirex.commondomain.global.BelvirexConfiguration
import com.cordial.api.CordialApi
import com.cordial.api.CordialApiConfiguration
import com.cordial.feature.notification.CordialNotificationProcessService
import com.cordial.feature.notification.PushesConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CordialIntegrationHelperTest {
    private val app = RuntimeEnvironment.getApplication() as BelvirexBaseApplication
    private val helper = app.cordialIntegrationHelper
    private val sharedPreferences = app.getSharedPreferences(PreferencesHelper.PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * Same file as the helper's own preferences, since both open PREFERENCES_NAME.
     */
    private val preferences = PreferencesHelper(sharedPreferences)

    @After
    fun reset() {
        BelvirexConfiguration.app = null
        CordialApi().unsetContact()
    }

    /**
     * Writes every setting init reads; apiKey and enabled can be varied to test the cases that
     * leave the SDK off.
     */
    private fun storeSettings(apiKey: String? = "account", enabled: Boolean = true) {
        preferences.cordialApiKey = apiKey
        preferences.isCordialEnabled = enabled
        preferences.cordialChannelKey = "channel"
        preferences.cordialEventsStreamUrl = "events.example"
        preferences.cordialMessageHubUrl = ""
    }

    @Test
    fun persistCopiesTheFirstEnabledIntegrationAndClearsWithoutOne() {
        // A disabled entry first and a second enabled entry after it show that only the first
        // enabled entry is copied.
        BelvirexConfiguration.app = App(integrations = listOf(
            CordialIntegration(false, "off-account"),
            CordialIntegration(true, "account", "channel", "events.example", "hub.example"),
            CordialIntegration(true, "second-account")
        ))
        helper.persistIntegrationEnabled()
        assertTrue(preferences.isCordialEnabled)
        assertEquals("account", preferences.cordialApiKey)
        assertEquals("channel", preferences.cordialChannelKey)
        assertEquals("events.example", preferences.cordialEventsStreamUrl)
        assertEquals("hub.example", preferences.cordialMessageHubUrl)

        // With no enabled entry the stored settings are cleared: the flag goes false and the
        // strings are removed.
        BelvirexConfiguration.app = App(integrations = listOf(CordialIntegration(false, "off-account")))
        helper.persistIntegrationEnabled()
        assertFalse(preferences.isCordialEnabled)
        assertNull(preferences.cordialApiKey)
        assertNull(preferences.cordialEventsStreamUrl)
    }

    @Test
    fun initConfiguresTheSdkAndSetsTheAnonymousContact() {
        storeSettings()

        helper.init()

        val configuration = CordialApiConfiguration.getInstance()
        assertEquals("account", configuration.accountKey)
        assertEquals("channel", configuration.channelKey)
        assertEquals("https://events.example", configuration.eventsStreamUrl)
        // An empty message hub URL is passed through unchanged.
        assertEquals("", configuration.messageHubUrl)
        assertEquals(PushesConfiguration.SDK, configuration.pushesConfiguration)
        assertNotNull(helper.instance)
        // No one is logged in, so init sets an anonymous contact.
        assertTrue(CordialApi.contactKey!!.startsWith("anonymous_id:"))
    }

    @Test
    fun initKeepsAnExistingOrLoggedInContact() {
        storeSettings()
        // An existing contact is kept by init.
        CordialApi().setContact("email:shopper@example.com")
        helper.init()
        assertEquals("email:shopper@example.com", CordialApi.contactKey)

        CordialApi().unsetContact()
        // Marks the shopper logged in under UserRepository's key, with no contact set.
        sharedPreferences.edit().putBoolean(UserRepository.IS_USER_LOGGED_IN, true).commit()
        helper.init()
        // For a logged-in shopper without a contact, init sets none.
        assertNull(CordialApi.contactKey)
    }

    @Test
    fun initWithMissingKeyOrDisabledLeavesInstanceNull() {
        // A missing API key keeps the SDK off.
        storeSettings(apiKey = null)
        helper.init()
        assertNull(helper.instance)

        // So does a stored key with Cordial disabled.
        storeSettings(enabled = false)
        helper.init()
        assertNull(helper.instance)
    }

    @Test
    fun pushTokenReachesCordialOnlyAfterInit() {
        helper.setPushToken("token-before-init")
        // Before init the token is not handed to the SDK.
        assertNotEquals("token-before-init", CordialNotificationProcessService.pushToken)

        storeSettings()
        helper.init()
        helper.setPushToken("token-after-init")
        assertEquals("token-after-init", CordialNotificationProcessService.pushToken)
    }
}
