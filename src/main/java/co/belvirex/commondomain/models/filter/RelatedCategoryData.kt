/*
 * A related category's title and handle, both optional, Serializable for Intent extras.
 */
package co.belvirex.commondomain.models.filter

import java.io.Serializable

data class RelatedCategoryData(val title: String? = null, val collectionHandle: String? = null) : Serializable
