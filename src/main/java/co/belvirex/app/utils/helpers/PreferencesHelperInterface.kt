/*
 * Cordial settings kept across launches; PreferencesHelper backs them with SharedPreferences.
 */
package co.belvirex.app.utils.helpers

interface PreferencesHelperInterface {
    var cordialApiKey: String?
    var isCordialEnabled: Boolean
    var cordialChannelKey: String?
    var cordialEventsStreamUrl: String?
    var cordialMessageHubUrl: String?
}
