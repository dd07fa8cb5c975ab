package data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Base class for stores backed by a Preferences DataStore
abstract class PreferenceStore(context: Context) {

    abstract val preferencesName: String

    // Background scope for DataStore work
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val provider = DataStoreProvider(context)

    // Created on first access
    val dataStore: DataStore<Preferences> by lazy {
        // Lazy, so the abstract preferencesName is not read while the base constructor runs,
        // before the subclass has initialized its own state.
        provider.create(scope, preferencesName)
    }
}
