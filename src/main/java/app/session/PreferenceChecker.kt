/*
 * Reports whether a non-blank access token is stored; an IOException while reading, or a null,
 * empty or blank token, yields false.
 */
package app.session

import app.prefs.AppPreferences
import data.prefs.PreferenceOps
import java.io.IOException

class PreferenceChecker(val appPreferences: AppPreferences) {
    suspend fun hasSavedValue(): Boolean {
        val token = try {
            PreferenceOps.read(appPreferences.accessToken)
        } catch (e: IOException) {
            return false
        }
        return token.isNullOrBlank().not()
    }
}
