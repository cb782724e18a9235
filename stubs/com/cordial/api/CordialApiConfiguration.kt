// Stand-in for the Cordial Android SDK's CordialApiConfiguration, which no registry here serves. It
// keeps the configuration that the app gives it, so that a run can read it.
package com.cordial.api

import android.content.Context
import com.cordial.feature.notification.PushesConfiguration

class CordialApiConfiguration private constructor() {
    @JvmField var pushesConfiguration: PushesConfiguration? = null
    @JvmField var showPushInForeground: Boolean = false
    @JvmField var accountKey: String? = null
    @JvmField var channelKey: String? = null
    @JvmField var eventsStreamUrl: String? = null
    @JvmField var messageHubUrl: String? = null

    fun setPushesConfiguration(pushesConfiguration: PushesConfiguration) {
        this.pushesConfiguration = pushesConfiguration
    }

    fun setShowPushInForeground(showPushInForeground: Boolean) {
        this.showPushInForeground = showPushInForeground
    }

    fun initialize(context: Context, accountKey: String, channelKey: String, eventsStreamUrl: String, messageHubUrl: String?) {
        this.accountKey = accountKey
        this.channelKey = channelKey
        this.eventsStreamUrl = eventsStreamUrl
        this.messageHubUrl = messageHubUrl
    }

    companion object {
        private val configuration = CordialApiConfiguration()

        @JvmStatic
        fun getInstance(): CordialApiConfiguration = configuration
    }
}
