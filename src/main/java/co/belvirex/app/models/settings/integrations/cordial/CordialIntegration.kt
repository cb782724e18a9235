/*
 * A Cordial settings entry whose eventMapping is keyed by AnalyticsEvents constant names; only the
 * first enabled entry is used.
 */
package co.belvirex.app.models.settings.integrations.cordial

import co.belvirex.app.analytics.models.CustomEventMapping
import co.belvirex.app.models.settings.integrations.Integration

data class CordialIntegration(
    val enabled: Boolean,
    val accountKey: String? = null,
    val channelKey: String? = null,
    val eventsStreamUrl: String? = null,
    val messageHubUrl: String? = null,
    val eventMapping: Map<String, CustomEventMapping> = emptyMap()
) : Integration
