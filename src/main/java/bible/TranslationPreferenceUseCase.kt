package bible

import app.prefs.AppPreferences
import data.prefs.StoreHelper

/** Marks the new-translation badge as seen (pref_should_show_bible_badge). */
class TranslationPreferenceUseCase(private val appPreferences: AppPreferences) {
    suspend operator fun invoke() = StoreHelper.write(appPreferences.shouldShowBibleBadge, false)
}
