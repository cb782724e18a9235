// Stand-in for the Cordial Android SDK's push token handling, which no registry here serves. It
// keeps the last token that the app hands it, so that a run can read it.
package com.cordial.feature.notification

import android.content.Context

class CordialNotificationProcessService {
    fun processNewToken(context: Context, token: String) {
        pushToken = token
    }

    companion object {
        var pushToken: String? = null
            private set
    }
}

enum class PushesConfiguration {
    SDK,
    APP
}
