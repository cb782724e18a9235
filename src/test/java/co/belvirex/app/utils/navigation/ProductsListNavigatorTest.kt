/*
 * Checks how the products list navigator chooses between the native list activity and a web
 * override. With the PLP override flag off, or on with no destination in the app config, it starts
 * the native activity with its extras. With both, it opens the destination URL and carries the
 * list's details as WEBVIEW_ query parameters. The flag and the country live in shared state, so
 * both are reset after each test.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.multiplatform.models.appconfig.AppConfig
import co.belvirex.multiplatform.models.appconfig.CorePageOverride
import co.belvirex.multiplatform.models.appconfig.CorePageOverrides
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.CollectionViewSource
import com.launchdarkly.sdk.android.LDClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductsListNavigatorTest {
    private val app = RuntimeEnvironment.getApplication() as BelvirexBaseApplication
    /**
     * A bare Activity is enough, since the tests only inspect the intents it starts.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()
    private val collection = BelvirexCollection("gid://collection/1", "shirts")

    @After
    fun reset() {
        // Setting the flag to null clears it, so the next test starts with the override off.
        LDClient.get().setFlag("plp-override-enabled", null)
        MultiCurrencyRepository.selectedCountry = null
    }

    private fun openWithOverride(destination: Destination?) {
        // Turns the override on, sets a config holding the given destination, then opens a
        // searched list.
        LDClient.get().setFlag("plp-override-enabled", true)
        app.repositoryComponent.getAppConfigRepository().appConfigLiveData.value =
            AppConfig(CorePageOverrides(CorePageOverride(destination)))
        ProductsListNavigator().openProductsListActivity(
            activity, CollectionViewSource.SEARCH, collection, collectionRawId = "raw-1", searchInfo = SearchInfo("red")
        )
    }

    @Test
    fun overrideOffStartsTheNativeListWithItsExtrasAndLaunchOptions() {
        val options = Bundle().apply { putString("animation", "slide") }

        // The flag is unset here, so the override is off.
        ProductsListNavigator().openProductsListActivity(
            activity, CollectionViewSource.MENU, collection, "tops", "raw-1", searchInfo = SearchInfo("red"), bundleOptions = options
        )

        // Read with the for-result accessor, which also gives the options bundle checked below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddressableActivities.PRODUCTS_LIST_ACTIVITY.className, started.intent.component?.className)
        assertEquals(collection, started.intent.getSerializableExtra("collection"))
        // The handle extra is the explicit argument "tops", not the collection's own handle.
        assertEquals("tops", started.intent.getStringExtra("collectionHandle"))
        assertEquals("raw-1", started.intent.getStringExtra("collection_shopify_id"))
        assertEquals(CollectionViewSource.MENU, started.intent.getSerializableExtra("source"))
        assertEquals(SearchInfo("red"), started.intent.getSerializableExtra("search_info"))
        // The very options bundle passed in is the one used to start the activity.
        assertSame(options, started.options)
    }

    @Test
    fun overrideWithDestinationOpensItWithTheQueryParameters() {
        MultiCurrencyRepository.selectedCountry = "US"

        openWithOverride(Destination("https://shop.example/plp"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        val uri = started.data!!
        // collectionId comes from collectionRawId, while collectionHandle is the collection's own
        // handle, since no handle is passed.
        assertEquals("raw-1", uri.getQueryParameter("WEBVIEW_collectionId"))
        assertEquals("shirts", uri.getQueryParameter("WEBVIEW_collectionHandle"))
        assertEquals("red", uri.getQueryParameter("WEBVIEW_searchQuery"))
        // The country comes from MultiCurrencyRepository.
        assertEquals("US", uri.getQueryParameter("WEBVIEW_country"))
        assertEquals("shop.example", uri.host)
    }

    @Test
    fun overrideLeavesOutANullCountry() {
        openWithOverride(Destination("https://shop.example/plp"))

        // With no selected country the parameter is left out entirely.
        assertNull(shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("WEBVIEW_country"))
    }

    @Test
    fun overrideWithoutDestinationFallsBackToTheNativeList() {
        // A config without a destination falls back to the native list even with the flag on.
        openWithOverride(null)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AddressableActivities.PRODUCTS_LIST_ACTIVITY.className, started.component?.className)
        assertEquals("raw-1", started.getStringExtra("collection_shopify_id"))
    }

    @Test
    fun intentKeepsNullArgumentsUnderTheirKeys() {
        // Only the package and the source are given; every other argument defaults to null.
        val intent = ProductsListNavigator().getProductsListActivityIntent(app.packageName, CollectionViewSource.HOME)

        assertEquals(app.packageName, intent.component?.packageName)
        assertEquals(CollectionViewSource.HOME, intent.getSerializableExtra("source"))
        // Null arguments still get their keys, with null values.
        assertTrue(intent.hasExtra("collection") && intent.hasExtra("related_category_data"))
        assertNull(intent.getSerializableExtra("collection"))
    }
}
