/*
 * Checks what the application sets up when Robolectric starts it for each test, and the URIs the
 * photo search file provider gives.
 */
package co.belvirex.app

import androidx.core.content.FileProvider
import co.belvirex.app.search.modules.photosearch.FileProviderAuthority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BelvirexBaseApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as BelvirexBaseApplication

    @Test
    fun startWiresThePartsAndLeavesCordialOffWithoutSettings() {
        assertSame(app, BelvirexBaseApplication.instance)
        // Nothing sets a config at start, so the LiveData holds no value.
        assertNull(app.repositoryComponent.getAppConfigRepository().appConfigLiveData.value)
        // A fresh run stores no Cordial settings, so init leaves the SDK instance null.
        assertNull(app.cordialIntegrationHelper.instance)
    }

    @Test
    fun photoSearchCaptureGetsAContentUri() {
        val capture = File(app.cacheDir, "photo_search/capture.jpg")

        // Expects the provider's authority followed by the photo_search path of the file in the
        // cache directory.
        val uri = FileProvider.getUriForFile(app, FileProviderAuthority(), capture)

        assertEquals("content://co.belvirex.app.id_Um9yR1zFm9.android.fileprovider/photo_search/capture.jpg", uri.toString())
    }
}
