/*
 * Builds the app's shared objects when the process starts and publishes the application through
 * instance. onCreate builds the analytics manager from the first enabled Cordial integration's
 * event mapping and the device's Android ID. It then builds the Cordial helper around that manager
 * and the app preferences, and runs the helper's init. The manager reaches the SDK through a Lazy
 * that reads the helper on each call, so the manager can exist before the helper that needs it.
 */
package co.belvirex.app

import android.app.Application
import android.provider.Settings

import co.belvirex.app.analytics.managers.CordialAnalyticsManager
import co.belvirex.app.di.RepositoryComponent
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.cordial.CordialIntegration
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelper
import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelper_Factory
import co.belvirex.app.utils.repositories.user.UserRepository

import com.cordial.api.CordialApi

import dagger.Lazy

class BelvirexBaseApplication : Application() {
    lateinit var repositoryComponent: RepositoryComponent
        private set
    lateinit var cordialAnalyticsManager: CordialAnalyticsManager
        private set
    lateinit var cordialIntegrationHelper: CordialIntegrationHelper
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        repositoryComponent = RepositoryComponent()

        val integrationHelper = IntegrationHelper()
        // Empty when settings are not loaded or no Cordial entry is enabled; with several enabled
        // entries, only the first counts.
        val eventMapping = integrationHelper.getIntegrationsFromSettings().filterIsInstance<CordialIntegration>()
            .firstOrNull(CordialIntegration::enabled)?.eventMapping.orEmpty()
        // The Lazy answers the helper's SDK instance on each call: null until init() has run.
        @Suppress("UNCHECKED_CAST")
        val cordialApi = Lazy<CordialApi?> { cordialIntegrationHelper.instance } as Lazy<CordialApi>
        // Must come before the helper, which takes it as an argument; calling the Lazy before the
        // helper is assigned below would throw on the unset lateinit.
        cordialAnalyticsManager = CordialAnalyticsManager(
            cordialApi,
            eventMapping,
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        )
        val preferences = getSharedPreferences(PreferencesHelper.PREFERENCES_NAME, MODE_PRIVATE)
        cordialIntegrationHelper = CordialIntegrationHelper_Factory.newInstance(
            this,
            integrationHelper,
            PreferencesHelper(preferences),
            UserRepository(preferences),
            cordialAnalyticsManager
        )
        cordialIntegrationHelper.init()
    }

    companion object {
        lateinit var instance: BelvirexBaseApplication
            private set
    }
}
