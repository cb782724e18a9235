/*
 * Stores each Cordial setting under its own key in the SharedPreferences it is given, reading and
 * writing on every access with no cache. Writes use apply, which updates the in-memory value at
 * once and saves to disk in the background, so a read right after a write sees the new value.
 */
package co.belvirex.app.utils.helpers

import android.content.SharedPreferences

/**
 * Keeps the app's settings in its SharedPreferences.
 */
class PreferencesHelper(private val preferences: SharedPreferences) : PreferencesHelperInterface {
    /**
     * A missing key reads as null, and assigning null removes the key.
     */
    override var cordialApiKey: String?
        get() = preferences.getString(CORDIAL_API_KEY, null)
        set(value) = preferences.edit().putString(CORDIAL_API_KEY, value).apply()

    /**
     * Defaults to false, so Cordial stays off until settings are persisted.
     */
    override var isCordialEnabled: Boolean
        get() = preferences.getBoolean(IS_CORDIAL_ENABLED, false)
        set(value) = preferences.edit().putBoolean(IS_CORDIAL_ENABLED, value).apply()

    override var cordialChannelKey: String?
        get() = preferences.getString(CORDIAL_CHANNEL_KEY, null)
        set(value) = preferences.edit().putString(CORDIAL_CHANNEL_KEY, value).apply()

    override var cordialEventsStreamUrl: String?
        get() = preferences.getString(CORDIAL_EVENTS_STREAM_URL, null)
        set(value) = preferences.edit().putString(CORDIAL_EVENTS_STREAM_URL, value).apply()

    override var cordialMessageHubUrl: String?
        get() = preferences.getString(CORDIAL_MESSAGE_HUB_URL, null)
        set(value) = preferences.edit().putString(CORDIAL_MESSAGE_HUB_URL, value).apply()

    companion object {
        // The application and the tests open this same file, which also holds the logged-in flag.
        const val PREFERENCES_NAME = "belvirex_preferences"
        private const val CORDIAL_API_KEY = "cordial_api_key"
        private const val IS_CORDIAL_ENABLED = "is_cordial_enabled"
        private const val CORDIAL_CHANNEL_KEY = "cordial_channel_key"
        private const val CORDIAL_EVENTS_STREAM_URL = "cordial_events_stream_url"
        private const val CORDIAL_MESSAGE_HUB_URL = "cordial_message_hub_url"
    }
}
