/*
 * The search text for a products list, Serializable so it can travel as an Intent extra.
 */
package co.belvirex.commondomain.models

import java.io.Serializable

data class SearchInfo(val searchQuery: String? = null) : Serializable
