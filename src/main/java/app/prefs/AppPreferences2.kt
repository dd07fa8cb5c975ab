/*
 * Exposes app-level settings as typed preferences over the dataStore inherited from
 * PreferenceStore, each built from a companion key and a default value.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import data.prefs.PreferenceStore
import data.prefs.preference

class AppPreferences2(context: Context) : PreferenceStore(context) {

    override val preferencesName: String = "duomo_non_cleared_preferences"

    /**
     * Kotlin runs this block before the property initializers below, since initialization follows
     * declaration order.
     */
    init {
        // Registers the intro flag without keeping a reference to it
        dataStore.preference(shouldShowIntroKey, true)
    }

    val themePreference = dataStore.preference(themeKey, "system")
    val canShowFeedback = dataStore.preference(canShowFeedbackKey, true)
    /**
     * Unlike the install flag, this one starts false.
     */
    val shouldTrackFirstLaunchInApp = dataStore.preference(shouldTrackFirstLaunchInAppKey, false)
    val shouldTrackAppInstall = dataStore.preference(shouldTrackAppInstallKey, true)
    val shouldShowInternalRateUsScreen = dataStore.preference(shouldShowInternalRateUsScreenKey, true)

    companion object {
        // These key names are what is persisted, so renaming one orphans stored values and readers
        // fall back to the default.
        val shouldShowIntroKey = booleanPreferencesKey("pref_should_show_intro")
        val themeKey = stringPreferencesKey("pref_theme")
        val canShowFeedbackKey = booleanPreferencesKey("pref_can_show_feedback")
        val shouldTrackFirstLaunchInAppKey = booleanPreferencesKey("pref_should_track_first_launch_in_app")
        val shouldTrackAppInstallKey = booleanPreferencesKey("pref_should_track_app_install")
        val shouldShowInternalRateUsScreenKey = booleanPreferencesKey("pref_should_show_internal_rate_us_screen")
    }
}
