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

/** Typed write. Suspends until the edit is applied; null removes the entry. */
suspend fun <T : Any> PreferenceReader<T>.write(value: T?) {
    // edit applies atomically and replaces any value already stored under key.
    @Suppress("UNCHECKED_CAST")
    dataStore.edit { prefs ->
        if (value == null) prefs.remove(key) else prefs[key as Preferences.Key<Any>] = mapper.toStored(value)
    }
}

// Factory for creating typed readers
fun <T : Any> create(
    dataStore: DataStore<Preferences>,
    key: Preferences.Key<T>
): PreferenceReader<T> = PreferenceReader(
    dataStore = dataStore,
    key = key,
    mapper = NavItem {
        @Suppress("UNCHECKED_CAST")
        (it as T)
    }
)

/** Reader with custom mapper for non-primitive types. */
fun <T : Any> createWithMapper(
    dataStore: DataStore<Preferences>,
    key: Preferences.Key<*>,
    mapper: NavItem<T>
): PreferenceReader<T> = PreferenceReader(
    dataStore = dataStore,
    key = key,
    mapper = mapper
)

/** Reads and writes the preferences that may be absent. */
object PreferenceOps {
    suspend fun <T : Any> read(preference: PreferenceReader<T>): T? = preference.read()

    suspend fun <T : Any> write(preference: PreferenceReader<T>, value: T?) = preference.write(value)
}
