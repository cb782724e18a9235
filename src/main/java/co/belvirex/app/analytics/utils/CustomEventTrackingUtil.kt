/*
 * Picks the name and property keys an event is sent under, from per-event mappings and a
 * normalizer.
 */
package co.belvirex.app.analytics.utils

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.models.CustomEventMapping

object CustomEventTrackingUtil {
    /**
     * The event's name from its mapping, else its normalized name, with the parameters under
     * normalized keys; null when the mapping's name is blank.
     */
    fun createEventProperties(
        event: AnalyticsEvents,
        parameters: Map<String, Any>?,
        eventMapping: Map<String, CustomEventMapping>,
        normalizedString: (String) -> String
    ): Pair<String, Map<String, Any>>? {
        // Looked up by constant name, e.g. "PRODUCT_VIEWED"; a mapped name is kept as is, while an
        // unmapped one is normalized, here to "product_viewed".
        val name = eventMapping[event.name]?.name ?: normalizedString(event.name)
        if (name.isBlank()) return null
        // Two keys that normalize alike keep the later value.
        return name to parameters.orEmpty().mapKeys { normalizedString(it.key) }
    }
}
