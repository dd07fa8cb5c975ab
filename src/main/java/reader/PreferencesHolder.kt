package reader

import app.prefs.AppPreferences
import app.readersettings.TextSize
import data.prefs.StoreHelper

/** Stores the reader text size (pref_reader_text_size, the size's ordinal). */
class PreferencesHolder(private val appPreferences: AppPreferences) {
    suspend operator fun invoke(size: TextSize) = StoreHelper.write(appPreferences.readerTextSize, size.ordinal)
}
