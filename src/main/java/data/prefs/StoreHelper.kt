package data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.io.Serializable

/** Reads the stored value, falling back to the default when absent. */
suspend fun <T : Any> StoredPreference<T>.read(): T =
    reader.read() ?: defaultValue

// store helpers

suspend fun <T : Any> StoredPreference<T>.write(value: T) {
    reader.write(value)
}

// Factory: pairs a reader for [key] with the [default] returned when nothing is stored

fun <T : Serializable> DataStore<Preferences>.createStored(
    key: Preferences.Key<T>,
    default: T,
): StoredPreference<T> {
    // Uses the reader from create(), whose mapper returns stored values unchanged.
    return StoredPreference(create(this, key), default)
}

/** Reads and writes the preferences that have a default. */
object StoreHelper {
    suspend fun <T : Any> read(preference: StoredPreference<T>): T = preference.read()

    suspend fun <T : Any> write(preference: StoredPreference<T>, value: T) = preference.write(value)
}
