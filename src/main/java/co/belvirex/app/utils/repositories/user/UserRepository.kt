/*
 * Reads the logged-in flag from shared preferences, false when never written; the helper's tests
 * write the public key directly.
 */
package co.belvirex.app.utils.repositories.user

import android.content.SharedPreferences
import co.belvirex.commondomain.interfaces.UserRepositoryInterface

/**
 * Reads the logged-in state from the app's preferences.
 */
class UserRepository(private val preferences: SharedPreferences) : UserRepositoryInterface {
    override val isUserLoggedIn: Boolean
        get() = preferences.getBoolean(IS_USER_LOGGED_IN, false)

    companion object {
        const val IS_USER_LOGGED_IN = "is_user_logged_in"
    }
}
