/*
 * Shares the app config through LiveData; the products list navigator tests set it to reach the
 * override path.
 */
package co.belvirex.app.utils.repositories.appconfig

import androidx.lifecycle.MutableLiveData
import co.belvirex.multiplatform.models.appconfig.AppConfig

class AppConfigRepository {
    /**
     * Empty until the app config is set.
     */
    val appConfigLiveData = MutableLiveData<AppConfig?>()
}
