package bible

import app.content.model.BibleReaderState
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The reader position (book and chapter) kept for the selected translation. */
class BiblePreferencesUseCase(private val appPreferences: AppPreferences) {
    operator fun invoke(): Flow<BibleReaderState> =
        combine(GetSelectedBibleVersionUseCase(appPreferences)(), appPreferences.bibleReaderStatesMap.observe()) { version, states ->
            states[version] ?: BibleReaderState()
        }
}
