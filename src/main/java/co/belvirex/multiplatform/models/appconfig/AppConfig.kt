/*
 * Config path to the products list override destination. Every level is optional, and the
 * navigator tests show that a null destination falls back to the native list.
 */
package co.belvirex.multiplatform.models.appconfig

data class AppConfig(val corePageOverrides: CorePageOverrides? = null)

data class CorePageOverrides(val plp: CorePageOverride? = null)

data class CorePageOverride(val destination: Destination? = null)

/**
 * The web address that an override opens in place of the native page.
 */
data class Destination(val url: String)
