/*
 * Nothing is cached, so two reads of one flag can differ once the client's flags change. Keys are
 * inline strings, so a mistyped key is not caught and returns the default: false, 0.0 or an empty
 * string.
 */
package co.belvirex.commondomain.featureflags

import com.launchdarkly.sdk.android.LDClient

/**
 * Reads each flag from the LaunchDarkly client when accessed; an unset flag gives its default.
 */
class LaunchDarklyFeatureFlag {
    /**
     * Taken once when this object is built; every read goes to that one client.
     */
    private val client: LDClient = LDClient.get()

    val sentryIsActive: Boolean get() = client.boolVariation("sentry-is-active", false)
    val sentryPerfV2IsEnabled: Boolean get() = client.boolVariation("sentry-perf-v2-enabled", false)
    val sentryAppStartProfilingIsEnabled: Boolean get() = client.boolVariation("sentry-app-start-profiling-enabled", false)
    val sentrySampleRate: Double get() = client.doubleVariation("sentry-sample-rate", 0.0)
    val sentryTracesSampleRate: Double get() = client.doubleVariation("sentry-traces-sample-rate", 0.0)
    /**
     * Sample rates default to 0.0 when unset.
     */
    val sentryProfilesSampleRate: Double get() = client.doubleVariation("sentry-profiles-sample-rate", 0.0)
    val shouldUseShopifyAsSourceOfTruthForCartItems: Boolean get() = client.boolVariation("shopify-source-of-truth-cart-items", false)
    val customBlockSdkVersion: String get() = client.stringVariation("custom-block-sdk-version", "")
    val javascriptScrollUrl: String get() = client.stringVariation("javascript-scroll-url", "")
    val cartCompareAtPriceEnabled: Boolean get() = client.boolVariation("cart-compare-at-price-enabled", false)
    val androidCustomBlockDeepLinkEnabled: Boolean get() = client.boolVariation("android-custom-block-deep-link-enabled", false)
    val disableAnalytics: Boolean get() = client.boolVariation("disable-analytics", false)

    fun isThemesV2Enabled(): Boolean = client.boolVariation("themes-v2-enabled", false)
    fun isCartPriceStrikethroughEnabled(): Boolean = client.boolVariation("cart-price-strikethrough-enabled", false)
    /**
     * The products list navigator tests switch this key on the shared client to choose between the
     * override and the native list.
     */
    fun isPlpOverrideEnabled(): Boolean = client.boolVariation("plp-override-enabled", false)
    fun isJavascriptScrollEnabled(): Boolean = client.boolVariation("javascript-scroll-enabled", false)
    fun isGiftReggieEnabled(): Boolean = client.boolVariation("gift-reggie-enabled", false)
    fun isPostPurchaseItemsVisible(): Boolean = client.boolVariation("post-purchase-items-visible", false)
}
