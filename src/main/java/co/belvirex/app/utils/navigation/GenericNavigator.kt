/*
 * Opens a destination URL with the web-view query parameters added, letting the system pick the
 * viewer.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import co.belvirex.commondomain.interfaces.GenericNavigatorInterface
import co.belvirex.commondomain.pokos.WebViewQueryParams
import co.belvirex.multiplatform.models.appconfig.Destination

object GenericNavigator : GenericNavigatorInterface {
    override fun navigateToDestination(
        context: Context,
        destination: Destination,
        webViewQueryParams: WebViewQueryParams
    ) {
        // buildUpon keeps the URL's own query; appendQueryParameter encodes each pair and adds it
        // even when the key is already there.
        val uri = Uri.parse(destination.url).buildUpon().apply {
            webViewQueryParams.asMap().forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
