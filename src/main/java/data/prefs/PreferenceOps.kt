package data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

// ---- Extension helpers ----

/** Typed read. Suspends, returns null if absent or unreadable. */
suspend fun <T : Any> PreferenceReader<T>.read(): T? {
    // Takes one snapshot and stops; use observe() for updates.
    return readValue(dataStore.data.first())
}

/** Typed write. Suspends until the edit is applied. */
suspend fun <T : Any> PreferenceReader<T>.write(value: T) {
    // edit applies atomically and replaces any value already stored under key.
    dataStore.edit { prefs -> prefs[key] = value }
}

// Factory for creating typed readers
fun <T : Any> create(
    dataStore: DataStore<Preferences>,
    key: Preferences.Key<T>
): PreferenceReader<T> = PreferenceReader(
    dataStore = dataStore,
    key = key,
    mapper = NavItem { it }
)

/** Reader with custom mapper for non-primitive types. */
fun <T : Any> createWithMapper(
    dataStore: DataStore<Preferences>,
    key: Preferences.Key<T>,
    mapper: NavItem<T>
): PreferenceReader<T> = PreferenceReader(
    dataStore = dataStore,
    key = key,
    mapper = mapper
)
