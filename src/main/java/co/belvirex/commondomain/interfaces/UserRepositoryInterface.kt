/*
 * Read-only logged-in state; UserRepository backs it with shared preferences.
 */
package co.belvirex.commondomain.interfaces

interface UserRepositoryInterface {
    val isUserLoggedIn: Boolean
}
