package appupdate

import app.prefs.AppPreferences
import data.prefs.write
import java.time.LocalDate

/**
 * Wraps AppPreferences for the in-app update screen.
 */
class AppPreferencesHolder(val appPreferences: AppPreferences) {
    suspend fun setLastShowUpdateScreenDate(date: LocalDate) = appPreferences.lastShowUpdateScreenDate.write(date)
}
