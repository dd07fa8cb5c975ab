package bible

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow

/** Whether the Bible tab still shows the new-translation badge. */
class BibleDisplayPreferenceUseCase(private val appPreferences: AppPreferences) {
    operator fun invoke(): Flow<Boolean> = appPreferences.shouldShowBibleBadge.observe()
}
