/*
 * Reads integrations from the global settings on every call, so settings loaded later are seen.
 */
package co.belvirex.app.models.settings.integrations

import co.belvirex.commondomain.global.BelvirexConfiguration

class IntegrationHelper {
    /**
     * None until the app settings are loaded.
     */
    fun getIntegrationsFromSettings(): List<Integration> = BelvirexConfiguration.app?.integrations.orEmpty()
}
