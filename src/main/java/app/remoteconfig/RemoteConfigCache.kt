/*
 * Fetches Firebase Remote Config values and keeps them as JSON elements for ten minutes.
 * fetchAllValues first checks the cache without the lock, then takes a mutex and checks again, so
 * only one caller fetches at a time. A failed fetch is reported but does not end the call, which
 * still builds the map from what the config currently holds. getValue reads one key through the
 * same path.
 */
package app.remoteconfig

import app.crash.GlobalErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.JsonConfigs
import app.result.ExceptionResult
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import java.time.Duration
import java.util.TreeSet
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

class RemoteConfigCache {
    
    /**
     * Null until the first completed fetch, so the first call always goes through the lock.
     */
    @Volatile
    private var lastFetchTime: Long? = null
    
    private val remoteConfig: Lazy<FirebaseRemoteConfig> = lazy { Firebase.remoteConfig }
    private val mutex = Mutex()
    
    @Volatile
    private var cachedValues: Map<String, JsonElement> = emptyMap()

    suspend fun fetchAllValues(): Map<String, JsonElement> {
        
        // Cached values are served for ten minutes after the last fetch.
        if (lastFetchTime != null && 
            System.currentTimeMillis() - lastFetchTime!! <= Duration.ofMinutes(10).seconds * 1000) {
            
            return cachedValues
        }
        
        return mutex.withLock {
            
            // Another caller may have refreshed the values while this one waited for the lock.
            if (lastFetchTime != null &&
                System.currentTimeMillis() - lastFetchTime!! <= Duration.ofMinutes(10).seconds * 1000) {
                return cachedValues
            }
            
            try {
                remoteConfig.value.fetchAndActivate().await()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still cancels; any other failure is
                // only reported.
                throw e
            } catch (e: Throwable) {
                when (val ex = GlobalErrorHandler.toResultFailure(e)) {
                    is ExceptionResult -> GlobalErrorHandler.handler?.invoke(ex.cause)
                    else -> FirebaseCrashlytics.getInstance().recordException(ex.cause)
                }
            }
            
            // All keys of the activated and the default configs, sorted.
            val keys = TreeSet<String>(remoteConfig.value.getKeysByPrefix(""))
            
            val values = keys.associateWith { key ->
                remoteConfig.value.getValue(key).run {
                    if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) "" else asString()
                }
            }
            
            // Values that are not valid JSON are kept as plain strings.
            val jsonValues = values.mapValues { (_, value) ->
                JsonConfigs.defaultJson.runCatching { 
                    parseToJsonElement(value) 
                }.run { 
                    // For example, {"a":1} becomes a JSON object and 42 a number primitive.
                    getOrNull() ?: JsonPrimitive(value)
                }
            }
            
            // The map is stored before the timestamp, so a lock-free reader that sees the new time
            // also sees the new values.
            cachedValues = jsonValues
            lastFetchTime = System.currentTimeMillis()
            jsonValues
        }
    }

    suspend fun getValue(key: String): JsonElement? {
        // A lookup after the cache expires triggers a full fetch, and a key that is not in the map
        // returns null.
        return fetchAllValues()[key]
    }
}
