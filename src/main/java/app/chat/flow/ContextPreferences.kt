package app.chat.flow

import android.content.Context
import app.prefs.AppPreferences

/**
 * Holds both references as given; nothing here reads or checks either value.
 */
class ContextPreferences(
    val context: Context,
    val appPreferences: AppPreferences
)
