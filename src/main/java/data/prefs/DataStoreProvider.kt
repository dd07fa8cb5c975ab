/*
 * Builds a Preferences DataStore whose file is named after the given name and whose work runs in
 * the caller's scope.
 */
package data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope

// Opens the Preferences DataStore file "<name>.preferences_pb" in the app's files directory.
class DataStoreProvider(private val context: Context) {

    fun create(scope: CoroutineScope, name: String): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = scope) {
            // The application context keeps the store from holding a shorter-lived context such as
            // an activity.
            context.applicationContext.preferencesDataStoreFile(name)
        }
}
