/*
 * Boots the application under Robolectric and prints its package name and whether the Cordial SDK
 * came up.
 */
package co.belvirex.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app in Robolectric, its host here, and prints what it set going. Run by the README's
 * start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartLauncher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as BelvirexBaseApplication
        // With no Cordial settings stored, this reports false.
        println("Started ${app.packageName}; Cordial initialised: ${app.cordialIntegrationHelper.instance != null}")
    }
}
