/*
 * Contract for reading feature flags as plain values, none of them nullable: on/off switches as
 * Boolean, Sentry sample rates as Double, and a version and a URL as String. Callers therefore
 * never handle a missing value.
 */
package co.belvirex.commondomain.featureflags

interface FeatureFlagRepositoryInterface {
    fun isCartV2Enabled(): Boolean
    fun isYotpoAggregatedReviewInfoEnabled(): Boolean
    fun isYotpoNewUGCContentDisplayEnabled(): Boolean
    fun isYotpoNewWriteReviewsUCGContent(): Boolean
    fun isSentryEnabled(): Boolean
    fun isSentryPerfV2Enabled(): Boolean
    fun isSentryAppStartProfilingEnabled(): Boolean
    /**
     * The LaunchDarkly reader gives 0.0 for these rates when the flag is unset.
     */
    fun sentrySampleRate(): Double
    fun sentryTracesSampleRate(): Double
    fun sentryProfilesSampleRate(): Double
    fun isThemesV2Enabled(): Boolean
    fun shouldUseShopifyAsSourceOfTruthForCartItems(): Boolean
    fun isCartPriceStrikethroughEnabled(): Boolean
    fun isPlpOverrideEnabled(): Boolean
    fun customBlockSdkVersion(): String
    fun isJavascriptScrollEnabled(): Boolean
    fun javascriptScrollUrl(): String
    fun cartCompareAtPriceEnabled(): Boolean
    fun androidCustomBlockDeepLinkEnabled(): Boolean
    fun isGiftReggieEnabled(): Boolean
    fun isPostPurchaseItemsVisible(): Boolean
    fun disableAnalytics(): Boolean
}
