/*
 * Keeps two analytics settings, whether the licence was accepted and a user id, in a
 * DataStore-backed PreferenceStore. Each setting is a preference object built from a private typed
 * key and a default value.
 */
package app.analytics

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import data.prefs.PreferenceStore
import data.prefs.preference

class AnalyticsPreferences(context: Context) : PreferenceStore(context) {

    override val preferencesName: String = "prefs_duomo_analytics"

    internal val licenceAccepted = dataStore.preference(
        preferenceKey = licenceAcceptedKey,
        defaultValue = false
    )

    internal val userId = dataStore.preference(
        preferenceKey = userIdKey,
        defaultValue = ""
    )

    companion object {
        private val licenceAcceptedKey = booleanPreferencesKey("pref_licence_accepted")
        private val userIdKey = stringPreferencesKey("pref_user_id")
    }
}
