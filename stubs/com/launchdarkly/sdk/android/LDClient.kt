// Stand-in for the LaunchDarkly Android SDK's LDClient, which no registry here serves. It holds
// flag values in memory, starts with none, and answers the caller's default for an unset flag.
package com.launchdarkly.sdk.android

class LDClient private constructor() {
    private val flags = mutableMapOf<String, Any>()

    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = flags[flagKey] as? Boolean ?: defaultValue

    fun doubleVariation(flagKey: String, defaultValue: Double): Double = flags[flagKey] as? Double ?: defaultValue

    fun stringVariation(flagKey: String, defaultValue: String): String = flags[flagKey] as? String ?: defaultValue

    /**
     * Sets a flag as LaunchDarkly's dashboard would; null unsets it.
     */
    fun setFlag(flagKey: String, value: Any?) {
        if (value == null) flags.remove(flagKey) else flags[flagKey] = value
    }

    companion object {
        private val client = LDClient()

        /**
         * No init step is needed here, unlike the real SDK, whose get() throws until LDClient.init
         * has run.
         */
        @JvmStatic
        fun get(): LDClient = client
    }
}
