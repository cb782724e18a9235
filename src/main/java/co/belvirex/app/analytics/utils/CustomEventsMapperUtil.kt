/*
 * Names and keys are trimmed, lowercased, and each run of whitespace becomes one underscore, e.g.
 * " Total  Tax" gives "total_tax".
 */
package co.belvirex.app.analytics.utils

class CustomEventsMapperUtil {
    /**
     * Lower case with words joined by underscores, e.g. "Cart Items" gives "cart_items".
     */
    fun getNormalizedString(text: String): String = text.trim().lowercase().replace(Regex("\\s+"), "_")
}
