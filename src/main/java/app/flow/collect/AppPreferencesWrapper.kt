package app.flow.collect

import app.content.model.Narrator
import app.prefs.AppPreferences
import data.prefs.write

/**
 * Carries one preferences instance; invoked, it stores the narrator the user picked.
 */
class AppPreferencesWrapper(
    val appPreferences: AppPreferences
) {
    /** Stores [narrator] as the user's narrator (pref_narrator). */
    suspend operator fun invoke(narrator: Narrator) = appPreferences.narrator.write(narrator.name)
}
