/*
 * Cordial SDK setup; instance is null until init sets up the SDK.
 */
package co.belvirex.app.utils.helpers.cordial

import com.cordial.api.CordialApi

interface CordialIntegrationHelperInterface {
    val instance: CordialApi?
    fun init()
    fun setPushToken(token: String)
    fun persistIntegrationEnabled()
}
