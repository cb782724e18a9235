/*
 * Builds an explicit Intent by package and class name; the class is only resolved when the Intent
 * is started.
 */
package co.belvirex.utilities.helpers

import android.content.Intent

object IntentProvider {
    fun getIntentFor(packageName: String, className: String): Intent =
        Intent().setClassName(packageName, className)
}
