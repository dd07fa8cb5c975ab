/*
 * Lazily builds one process-wide Media3 SimpleCache under the app's files directory, backed by a
 * StandaloneDatabaseProvider that is kept so callers can reuse the same database. Both accessors
 * are synchronized, so the first caller creates both objects and later calls return them.
 */
package app.download

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/** Singleton cache manager for Media3 SimpleCache. */
object DownloadCache {
    private var cache: SimpleCache? = null
    private var databaseProvider: StandaloneDatabaseProvider? = null

    @Synchronized
    fun getOrCreateCache(context: Context): SimpleCache {
        // Creation runs only once; the context passed on any later call is ignored.
        if (cache == null) {
            val cacheDir = File(context.filesDir, "media_downloads")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val dbProvider = StandaloneDatabaseProvider(context)
            databaseProvider = dbProvider
            cache =
                SimpleCache(
                    cacheDir,
                    NoOpCacheEvictor(), // Disable automatic eviction
                    databaseProvider!!
                )
        }
        return cache!!
    }

    /** The database that the cache and the download index share. */
    @Synchronized
    fun getDatabaseProvider(context: Context): StandaloneDatabaseProvider {
        // Called for its side effect, so databaseProvider is set before the !! below.
        getOrCreateCache(context)
        return databaseProvider!!
    }
}
