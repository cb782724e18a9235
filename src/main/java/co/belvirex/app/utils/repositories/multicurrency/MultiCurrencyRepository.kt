/*
 * One process-wide country choice; tests reset it to null after each run.
 */
package co.belvirex.app.utils.repositories.multicurrency

object MultiCurrencyRepository {
    /**
     * The country code that the shopper selected; null until one is.
     */
    var selectedCountry: String? = null

    fun getCurrentSelectedCountry(): String? = selectedCountry
}
