/*
 * Answers feature-flag questions for the rest of the app through a singleton with no fields,
 * implementing FeatureFlagRepositoryInterface. Cart V2 and Yotpo switches are read from the access
 * settings of BelvirexConfiguration.app. Sentry, themes, scrolling, custom block and the other
 * toggles and values come from a new LaunchDarklyFeatureFlag created on each call. Two cart
 * toggles need both sources at once, so every answer is read again at call time.
 */
package co.belvirex.commondomain.featureflags

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.utilities.extensions.kotlin.orFalse

object FeatureFlagRepository : FeatureFlagRepositoryInterface {

    /**
     * True if any of the three cart V2 switches is on. For example, only phase 1 on gives true.
     * The || stops at the first true, and each null-safe chain goes through orFalse() so a Boolean
     * comes back.
     */
    override fun isCartV2Enabled(): Boolean =
        BelvirexConfiguration.app?.access?.isCartV2APIEnabled().orFalse() ||
                BelvirexConfiguration.app?.access?.isCartV2APIPhase2Enabled().orFalse() ||
                BelvirexConfiguration.app?.access?.isCartV2APIPhase1Enabled().orFalse()

    override fun isYotpoAggregatedReviewInfoEnabled(): Boolean = BelvirexConfiguration.app?.access?.isYotpoAggregatedReviewInfoEnabled().orFalse()

    override fun isYotpoNewUGCContentDisplayEnabled(): Boolean = BelvirexConfiguration.app?.access?.isYotpoNewUGCContentDisplayEnabled().orFalse()

    override fun isYotpoNewWriteReviewsUCGContent(): Boolean = BelvirexConfiguration.app?.access?.isYotpoNewWriteReviewsUCGContentEnabled().orFalse()

    /**
     * Nothing is cached here, so each getter reads a newly built LaunchDarklyFeatureFlag.
     */
    override fun isSentryEnabled(): Boolean = LaunchDarklyFeatureFlag().sentryIsActive

    override fun isSentryPerfV2Enabled(): Boolean = LaunchDarklyFeatureFlag().sentryPerfV2IsEnabled

    override fun isSentryAppStartProfilingEnabled(): Boolean = LaunchDarklyFeatureFlag().sentryAppStartProfilingIsEnabled

    override fun sentrySampleRate(): Double = LaunchDarklyFeatureFlag().sentrySampleRate

    override fun sentryTracesSampleRate(): Double = LaunchDarklyFeatureFlag().sentryTracesSampleRate

    override fun sentryProfilesSampleRate(): Double = LaunchDarklyFeatureFlag().sentryProfilesSampleRate

    override fun isThemesV2Enabled(): Boolean = LaunchDarklyFeatureFlag().isThemesV2Enabled()

    /**
     * Both the LaunchDarkly switch and Cart V2 must be on. Because && short-circuits, the
     * configuration is only checked when the flag is true.
     */
    override fun shouldUseShopifyAsSourceOfTruthForCartItems(): Boolean = LaunchDarklyFeatureFlag().shouldUseShopifyAsSourceOfTruthForCartItems && isCartV2Enabled()

    /**
     * Gated on isCartV2Enabled() in the same way as the Shopify source-of-truth toggle.
     */
    override fun isCartPriceStrikethroughEnabled(): Boolean = LaunchDarklyFeatureFlag().isCartPriceStrikethroughEnabled() && isCartV2Enabled()

    override fun isPlpOverrideEnabled(): Boolean = LaunchDarklyFeatureFlag().isPlpOverrideEnabled()

    override fun customBlockSdkVersion(): String =  LaunchDarklyFeatureFlag().customBlockSdkVersion

    override fun isJavascriptScrollEnabled(): Boolean = LaunchDarklyFeatureFlag().isJavascriptScrollEnabled()

    override fun javascriptScrollUrl(): String = LaunchDarklyFeatureFlag().javascriptScrollUrl

    override fun cartCompareAtPriceEnabled(): Boolean = LaunchDarklyFeatureFlag().cartCompareAtPriceEnabled

    override fun androidCustomBlockDeepLinkEnabled(): Boolean = LaunchDarklyFeatureFlag().androidCustomBlockDeepLinkEnabled

    override fun isGiftReggieEnabled(): Boolean = LaunchDarklyFeatureFlag().isGiftReggieEnabled()

    override fun isPostPurchaseItemsVisible(): Boolean = LaunchDarklyFeatureFlag().isPostPurchaseItemsVisible()

    override fun disableAnalytics(): Boolean = LaunchDarklyFeatureFlag().disableAnalytics
}
