/*
 * Wipes locally held user state in one suspend call: database tables, the in-memory caches held by
 * the cache manager, the stored tokens and every DataStore preference, then drops the analytics
 * identity and the HTTP client's auth tokens. Steps run one after another, so an exception thrown
 * by any step skips all the steps after it.
 */
package app.core

import app.analytics3.AnalyticsTracker
import androidx.datastore.preferences.core.edit
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import com.lanrilio.data.cache.db.PersistentDatabase
import data.prefs.write
import io.ktor.client.HttpClient
import network.clearAuthTokens

class DataResetter(
    private val database: PersistentDatabase,
    private val preferences: AppPreferences,
    private val cacheManager: RefreshCaches,
    private val httpClient: HttpClient,
    private val analyticsTracker: AnalyticsTracker
) {
    suspend fun clearAll() {
        database.clearAllTables()
        // Nineteen caches from cacheManager are emptied here, each through its own clear call.
        cacheManager.fifteenMinuteCacheD.clear()
        cacheManager.fiveMinuteCache.clear()
        cacheManager.fifteenMinuteCache.clear()
        cacheManager.fifteenMinuteCacheB.clear()

        cacheManager.zeroTtlCache.clear()
        cacheManager.zeroTtlCacheB.clear()
        cacheManager.fifteenMinuteCacheC.clear()

        cacheManager.fifteenMinuteCacheE.clear()
        cacheManager.zeroTtlCacheC.clear()
        cacheManager.zeroTtlCacheD.clear()

        cacheManager.fiveMinuteCacheB.clear()
        cacheManager.zeroTtlCacheE.clear()
        cacheManager.zeroTtlCacheF.clear()
        cacheManager.zeroTtlCacheG.clear()
        cacheManager.zeroTtlCacheH.clear()
        cacheManager.fifteenMinuteCacheF.clear()
        cacheManager.fifteenMinuteCacheG.clear()
        cacheManager.fifteenMinuteCacheH.clear()
        cacheManager.fifteenMinuteCacheI.clear()
        // Each token preference is overwritten on its own before the whole DataStore is cleared
        // below.
        preferences.accessToken.write("")
        preferences.refreshToken.write("")
        preferences.anonymousToken.write("")
        preferences.dataStore.edit {
            it.clear()
        }
        // The analytics user is dropped, so later events are tied to nobody.
        analyticsTracker.identify(null)
        httpClient.clearAuthTokens()
    }
}
