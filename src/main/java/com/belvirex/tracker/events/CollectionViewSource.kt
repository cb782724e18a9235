/*
 * Passed as a Serializable Intent extra under "source", as the navigator tests check.
 */
package com.belvirex.tracker.events

/**
 * Where a products list is opened from.
 */
enum class CollectionViewSource {
    HOME,
    MENU,
    SEARCH,
    DEEP_LINK
}
