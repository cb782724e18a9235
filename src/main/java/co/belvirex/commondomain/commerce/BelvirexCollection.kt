/*
 * A collection by id and handle, Serializable so it can travel as an Intent extra.
 */
package co.belvirex.commondomain.commerce

import java.io.Serializable

data class BelvirexCollection(val id: String? = null, val handle: String? = null) : Serializable
