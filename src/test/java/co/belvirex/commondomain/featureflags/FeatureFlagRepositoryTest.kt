/*
 * Tests FeatureFlagRepository against its two flag sources: the Access held in
 * BelvirexConfiguration.app and the shared LaunchDarkly client. Each test sets an Access or calls
 * setFlag, then asserts the repository's answer. Both sources are process-wide, so reset runs
 * after every test and clears them; otherwise values would carry into later tests.
 */
package co.belvirex.commondomain.featureflags

import co.belvirex.commondomain.global.Access
import co.belvirex.commondomain.global.App
import co.belvirex.commondomain.global.BelvirexConfiguration
import com.launchdarkly.sdk.android.LDClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureFlagRepositoryTest {
    /**
     * get() returns the same instance on every call, so flags set through this reference are the
     * ones the repository reads.
     */
    private val client = LDClient.get()

    @After
    fun reset() {
        BelvirexConfiguration.app = null
        // These are the only keys any test sets. A key added to a test must be added here as well,
        // or it stays set for later tests.
        listOf("shopify-source-of-truth-cart-items", "cart-price-strikethrough-enabled", "sentry-sample-rate")
            .forEach { client.setFlag(it, null) }
    }

    @Test
    fun cartV2IsOnWhenAnyOfItsAccessFlagsIs() {
        // Each Access turns on just one of the three cart V2 flags, and each one alone must make
        // isCartV2Enabled true.
        listOf(Access(cartV2APIEnabled = true), Access(cartV2APIPhase1Enabled = true), Access(cartV2APIPhase2Enabled = true))
            .forEach {
                BelvirexConfiguration.app = App(it)
                assertTrue(FeatureFlagRepository.isCartV2Enabled())
            }
        // Cart V2 is off here but the Yotpo aggregated flag is on, so only the Yotpo check answers
        // true.
        BelvirexConfiguration.app = App(Access(cartV2APIEnabled = false, yotpoAggregatedReviewInfoEnabled = true))
        assertFalse(FeatureFlagRepository.isCartV2Enabled())
        assertTrue(FeatureFlagRepository.isYotpoAggregatedReviewInfoEnabled())
    }

    @Test
    fun cartFlagsFromLaunchDarklyNeedCartV2() {
        client.setFlag("shopify-source-of-truth-cart-items", true)
        client.setFlag("cart-price-strikethrough-enabled", true)
        // app is null at this point, so both answers are false even though both flags are true.
        // These flags count only once cart V2 is on.
        assertFalse(FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems())
        assertFalse(FeatureFlagRepository.isCartPriceStrikethroughEnabled())

        BelvirexConfiguration.app = App(Access(cartV2APIEnabled = true))
        assertTrue(FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems())
        assertTrue(FeatureFlagRepository.isCartPriceStrikethroughEnabled())
    }

    @Test
    fun launchDarklyFlagIsReadAndItsDefaultAnswersWhenUnset() {
        // Neither key is set, so the client returns the defaults the repository passes in.
        assertEquals(0.0, FeatureFlagRepository.sentrySampleRate(), 0.0)
        assertEquals("", FeatureFlagRepository.customBlockSdkVersion())

        // The value is stored as a Double, so doubleVariation's cast succeeds. An Int such as 1
        // would fail the cast and give back the default.
        client.setFlag("sentry-sample-rate", 0.25)
        assertEquals(0.25, FeatureFlagRepository.sentrySampleRate(), 0.0)
    }

    @Test
    fun accessFlagsAreFalseWithoutSettings() {
        // This relies on app being null, which reset ensures after any earlier test. With app
        // null, every Access-based check must answer false.
        assertFalse(FeatureFlagRepository.isCartV2Enabled())
        assertFalse(FeatureFlagRepository.isYotpoAggregatedReviewInfoEnabled())
        assertFalse(FeatureFlagRepository.isYotpoNewUGCContentDisplayEnabled())
        assertFalse(FeatureFlagRepository.isYotpoNewWriteReviewsUCGContent())
    }
}
