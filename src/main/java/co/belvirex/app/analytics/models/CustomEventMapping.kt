package co.belvirex.app.analytics.models

/**
 * The Cordial event name that an app event is sent under; a blank name turns that event off.
 */
data class CustomEventMapping(val name: String)
