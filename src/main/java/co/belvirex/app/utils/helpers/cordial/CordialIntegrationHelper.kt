/*
 * Sets up the Cordial SDK from values stored in preferences and exposes the SDK object only after
 * setup has fully succeeded. persistIntegrationEnabled copies the integration settings into those
 * preferences, and init reads them back. Settings therefore reach the SDK only when
 * persistIntegrationEnabled runs before init. Push tokens are forwarded only once init has
 * completed.
 */
package co.belvirex.app.utils.helpers.cordial

import android.content.Context

import co.belvirex.app.analytics.managers.CordialAnalyticsManager
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.cordial.CordialIntegration
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.cordial.api.CordialApi
import com.cordial.api.CordialApiConfiguration
import com.cordial.feature.notification.CordialNotificationProcessService
import com.cordial.feature.notification.PushesConfiguration

import javax.inject.Inject

class CordialIntegrationHelper @Inject constructor(
    private val applicationContext: Context,
    private val integrationHelper: IntegrationHelper,
    private val preferencesHelper: PreferencesHelperInterface,
    private val userRepository: UserRepositoryInterface,
    private val cordialAnalyticsManager: CordialAnalyticsManager,
) : CordialIntegrationHelperInterface {
    private var cordialApi: CordialApi? = null
    private var initialized: Boolean = false

    /**
     * This stays null until init has reached its end, even though cordialApi and initialized are
     * set together.
     */
    override val instance: CordialApi?
        get() = cordialApi.takeIf { initialized }

    override fun init() {
        val apiKey = preferencesHelper.cordialApiKey
        val isEnabled = preferencesHelper.isCordialEnabled
        val channelKey = preferencesHelper.cordialChannelKey
        val eventsStreamUrl = preferencesHelper.cordialEventsStreamUrl
        val messageHubUrl = preferencesHelper.cordialMessageHubUrl

        // Every early return leaves initialized false, so instance stays null and setPushToken
        // ignores tokens.
        if (apiKey.isNullOrBlank() || isEnabled.not()) return
        if (eventsStreamUrl.isNullOrBlank()) return
        if (channelKey.isNullOrBlank()) return

        // Ensure URLs have proper protocol; a plain http scheme becomes https
        val processedEventsStreamUrl = if (eventsStreamUrl.startsWith("https://")) {
            eventsStreamUrl
        } else {
            "https://${eventsStreamUrl.removePrefix("http://")}"
        }

        val processedMessageHubUrl = when {
            messageHubUrl.isNullOrBlank() -> messageHubUrl
            messageHubUrl.startsWith("https://") -> messageHubUrl
            else -> "https://${messageHubUrl.removePrefix("http://")}"
        }

        with(CordialApiConfiguration.getInstance()) {
            setPushesConfiguration(PushesConfiguration.SDK)
            setShowPushInForeground(true)

            initialize(
                applicationContext,
                apiKey,
                channelKey,
                processedEventsStreamUrl,
                processedMessageHubUrl
            )
        }
        // This runs only after the SDK configuration has been initialized, so instance never
        // exposes an unconfigured SDK.
        cordialApi = CordialApi()
        initialized = true

        // An anonymous user is created only when nobody is logged in and Cordial has no user yet,
        // so repeated init calls do not replace an existing user.
        if (userRepository.isUserLoggedIn.not() && cordialAnalyticsManager.hasUser().not()) {
            cordialAnalyticsManager.setupAnonymousUser()
        }
    }

    override fun setPushToken(token: String) {
        // Tokens that arrive before init are dropped, not queued.
        if (initialized) {
            CordialNotificationProcessService().processNewToken(applicationContext, token)
        }
    }

    override fun persistIntegrationEnabled() {
        // Only the first enabled Cordial integration counts. If there is none, the flag is stored
        // as false and every key and URL as null, so the next init returns early.
        val cordialIntegration =
            integrationHelper.getIntegrationsFromSettings().filterIsInstance<CordialIntegration>()
                .firstOrNull(CordialIntegration::enabled)
        preferencesHelper.isCordialEnabled = cordialIntegration?.enabled.orFalse()
        preferencesHelper.cordialApiKey = cordialIntegration?.accountKey
        preferencesHelper.cordialChannelKey = cordialIntegration?.channelKey
        preferencesHelper.cordialEventsStreamUrl = cordialIntegration?.eventsStreamUrl
        preferencesHelper.cordialMessageHubUrl = cordialIntegration?.messageHubUrl
    }

}
