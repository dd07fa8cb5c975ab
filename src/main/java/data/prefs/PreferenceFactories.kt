package data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** A preference that reads [defaultValue] until a value is written. */
fun <T : Any> DataStore<Preferences>.preference(
    preferenceKey: Preferences.Key<T>,
    defaultValue: T,
): StoredPreference<T> = StoredPreference(create(this, preferenceKey), defaultValue)

/** A preference that reads null until a value is written. */
fun <T : Any> DataStore<Preferences>.optionalPreference(
    preferenceKey: Preferences.Key<T>,
): PreferenceReader<T> = create(this, preferenceKey)

/** A preference stored under [preferenceKey] in the form that [mapper] converts to and from. */
fun <T : Any> DataStore<Preferences>.mappedPreference(
    preferenceKey: Preferences.Key<*>,
    mapper: NavItem<T>,
): PreferenceReader<T> = createWithMapper(this, preferenceKey, mapper)
