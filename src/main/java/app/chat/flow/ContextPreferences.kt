package app.chat.flow

import android.content.Context
import app.prefs.AppPreferences
import app.readersettings.TextSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The reader text size as a flow; M while none is stored.
 */
class ContextPreferences(
    val context: Context,
    val appPreferences: AppPreferences
) {
    operator fun invoke(): Flow<TextSize> =
        appPreferences.readerTextSize.observe().map { TextSize.entries.getOrNull(it) ?: TextSize.M }
}
