package app.system

import android.content.Context
import app.prefs.AppPreferences

/** Singleton the component builds at index 33 from the application context and preferences. */
class DeviceSettings(val context: Context, val appPreferences: AppPreferences)
