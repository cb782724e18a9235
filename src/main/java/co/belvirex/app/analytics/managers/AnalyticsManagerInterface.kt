/*
 * Contract that each analytics service's manager implements. setup takes app, push and
 * tracking-opt-out state plus an optional session-id callback, setupLoggedInUser identifies the
 * shopper, and trackEvent sends an event with its parameter map.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents

interface AnalyticsManagerInterface {
    fun setup(
        context: Context,
        appId: String,
        appLauncherSource: String?,
        externalBuild: String,
        gitCommitHash: String,
        prevPushEnabled: Boolean?,
        isPushEnabled: Boolean,
        pushToken: String?,
        segmentId: String?,
        isOptedOutOfTracking: Boolean,
        isProd: Boolean,
        onSessionIdChanged: ((String) -> Unit)?
    )

    fun setupLoggedInUser(userEmail: String, firstName: String, lastName: String, shopifyUserId: String)

    /**
     * Parameter keys are display names such as "Cart Items".
     */
    fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>)

    /**
     * A manager whose service has no opt-out keeps this default, which does nothing.
     */
    fun setIsOptedOutOfTracking(isOptedOutOfTracking: Boolean) {}
}
