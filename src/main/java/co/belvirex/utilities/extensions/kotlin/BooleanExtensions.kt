/*
 * Treats null as false: null.orFalse() gives false, and true.orFalse() gives true.
 */
package co.belvirex.utilities.extensions.kotlin

fun Boolean?.orFalse(): Boolean = this ?: false
