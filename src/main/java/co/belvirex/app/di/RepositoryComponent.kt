/*
 * Keeps one AppConfigRepository, so every caller shares the same config LiveData.
 */
package co.belvirex.app.di

import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository

class RepositoryComponent {
    private val appConfigRepository = AppConfigRepository()

    fun getAppConfigRepository(): AppConfigRepository = appConfigRepository
}
