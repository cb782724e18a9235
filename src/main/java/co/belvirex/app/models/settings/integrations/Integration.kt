package co.belvirex.app.models.settings.integrations

/**
 * An integration of the app settings.
 */
interface Integration
