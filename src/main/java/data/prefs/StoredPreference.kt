package data.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A preference that reads [defaultValue] while nothing (or nothing readable) is stored.
 */
class StoredPreference<T : Any>(
    val reader: PreferenceReader<T>,
    val defaultValue: T,
) {
    fun observe(): Flow<T> = reader.observe().map { it ?: defaultValue }
}
