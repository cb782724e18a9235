/*
 * Holds the loaded app settings in one global. IntegrationHelper reads integrations from it on
 * every call, and tests assign it directly and reset it to null afterwards.
 */
package co.belvirex.commondomain.global

import co.belvirex.app.models.settings.integrations.Integration

object BelvirexConfiguration {
    /**
     * The app settings as loaded; null until then.
     */
    var app: App? = null
}

/**
 * Both parts default to absent, so an App with no integrations yields an empty list.
 */
data class App(val access: Access? = null, val integrations: List<Integration> = emptyList())

data class Access(
    private val cartV2APIEnabled: Boolean? = null,
    private val cartV2APIPhase1Enabled: Boolean? = null,
    private val cartV2APIPhase2Enabled: Boolean? = null,
    private val yotpoAggregatedReviewInfoEnabled: Boolean? = null,
    private val yotpoNewUGCContentDisplayEnabled: Boolean? = null,
    private val yotpoNewWriteReviewsUCGContentEnabled: Boolean? = null
) {
    /**
     * Each getter gives null for an absent setting; orFalse turns that null into false.
     */
    fun isCartV2APIEnabled(): Boolean? = cartV2APIEnabled
    fun isCartV2APIPhase1Enabled(): Boolean? = cartV2APIPhase1Enabled
    fun isCartV2APIPhase2Enabled(): Boolean? = cartV2APIPhase2Enabled
    fun isYotpoAggregatedReviewInfoEnabled(): Boolean? = yotpoAggregatedReviewInfoEnabled
    fun isYotpoNewUGCContentDisplayEnabled(): Boolean? = yotpoNewUGCContentDisplayEnabled
    fun isYotpoNewWriteReviewsUCGContentEnabled(): Boolean? = yotpoNewWriteReviewsUCGContentEnabled
}
