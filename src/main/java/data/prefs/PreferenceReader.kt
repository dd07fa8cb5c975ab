package data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.result.ExceptionResult
import app.crash.GlobalErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Reader/observer for a single Preferences DataStore entry.
 */
class PreferenceReader<T : Any>(
    val dataStore: DataStore<Preferences>,
    val key: Preferences.Key<*>,
    val mapper: NavItem<T>
) {
    // Maps the stored value of a Preferences snapshot; mapping failures are reported and read as null.

    fun readValue(prefs: Preferences): T? {
        val raw = prefs[key] ?: return null
        // Mapping failures are caught here, so readers and observers get null instead of an
        // exception.
        val result = runCatching { mapper.transform(raw) }
        result.exceptionOrNull()?.let { crash ->
            val wrapped = GlobalErrorHandler.toResultFailure(crash)
            // An ExceptionResult cause goes to the optional GlobalErrorHandler.handler and is
            // dropped when that is null; anything else goes to Crashlytics.
            if (wrapped is ExceptionResult) {
                GlobalErrorHandler.handler?.invoke(wrapped.cause)
            } else {
                FirebaseCrashlytics.getInstance().recordException(wrapped.cause)
            }
        }
        // A failed mapping reads the same as an absent key.
        return result.getOrNull()
    }

    // -----------------------------------------------------------------
    // Live observation
    // -----------------------------------------------------------------
    fun observe(): Flow<T?> = dataStore.data
        .map { prefs -> readValue(prefs) }
        .distinctUntilChanged()
}
