package data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.io.Serializable

/** Reads the stored value, falling back to the default when absent. */
@Suppress("UNCHECKED_CAST")
suspend fun <T : Any> io.sentry.internal.debugmeta.c<T>.readOrDefault() =
    (b_2 as PreferenceReader<T>).read() ?: c_2

// store helpers

@Suppress("UNCHECKED_CAST")
suspend fun <T : Any> io.sentry.internal.debugmeta.c<T>.writeStored(value: T) {
    (b_2 as PreferenceReader<T>).write(value)
}

// Factory: pairs a reader for [key] with the [default] returned when nothing is stored

fun <T : Serializable> DataStore<Preferences>.createStored(
    key: Preferences.Key<T>,
    default: T?,
): io.sentry.internal.debugmeta.c<T> {
    // Uses the reader from create(), whose mapper returns stored values unchanged; default may be
    // null.
    return io.sentry.internal.debugmeta.c(create(this, key), default)
}
