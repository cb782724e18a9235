/*
 * Declares a single navigation entry point taking a Context and a Destination. Callers that leave
 * out query parameters get an empty WebViewQueryParams.
 */
package co.belvirex.commondomain.interfaces

import android.content.Context
import co.belvirex.commondomain.pokos.WebViewQueryParams
import co.belvirex.multiplatform.models.appconfig.Destination

interface GenericNavigatorInterface {
    fun navigateToDestination(
        context: Context,
        destination: Destination,
        webViewQueryParams: WebViewQueryParams = WebViewQueryParams())
}
