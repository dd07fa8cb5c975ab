package app.analytics2

import analytics.FirebaseTracker
import androidx.datastore.preferences.core.edit
import data.prefs.StoreHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * The kind picks the work: 0 stores licence acceptance, 1 removes the stored user id, and
 * any other value fetches the app instance id.
 */
class InitCoroutine(
    val owner: AnalyticsManager,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                StoreHelper.write(owner.settings.licenceAccepted, true)
                Unit
            }
            1 -> {
                val store = owner.settings.userId.reader
                store.dataStore.edit { prefs -> prefs.remove(store.key) }
                Unit
            }
            else -> {
                // first() throws NoSuchElementException when tasks contains no FirebaseTracker.
                val tracker = owner.tasks.filterIsInstance<FirebaseTracker>().first()
                tracker.getAnalytics().appInstanceId.await()
            }
        }
    }
}
