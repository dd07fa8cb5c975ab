package app.cache

import kotlin.time.Duration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BoundedCache(
    val maxSize: Int = 100,
    // A zero ttl keeps entries valid forever
    private val ttl: Duration = Duration.ZERO,
) {
    val mutex = Mutex()


    val entries = LinkedHashMap<CacheKey, CacheEntry>()

    /**
     * Returns the cached value for the given keys, or computes and stores it.
     *
     * Computation runs under a single mutex, so only one caller computes
     * at a time. Other callers wait and then reuse the stored value.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getOrCompute(
        key: Array<out Any?>,
        block: suspend () -> T
    ): T {
        // Mutex is not reentrant, so a block that calls getOrCompute on this cache waits forever.
        val cacheKey = CacheKey(key)

        // Check if we have a valid cached value
        mutex.withLock {
            if (isValid(cacheKey)) {
                val cached = entries[cacheKey] ?: error("Cache entry not found")
                // Move to end (most recently used)
                entries.remove(cacheKey)
                entries[cacheKey] = cached
                return cached.value as T
            }
        }

        // Use mutex to ensure only one caller computes at a time
        mutex.withLock {
            // Double-check after acquiring lock
            if (isValid(cacheKey)) {
                val cached = entries[cacheKey] ?: error("Cache entry not found")
                entries.remove(cacheKey)
                entries[cacheKey] = cached
                return cached.value as T
            }

            // Compute the value
            val result = block()

            // Store the result
            put(cacheKey, result)

            return result
        }
    }

    /** The value stored for the given keys while it is valid, else null. */
    fun get(key: Array<out Any?>): Any? {
        val cacheKey = CacheKey(key)
        return if (isValid(cacheKey)) entries[cacheKey]?.value else null
    }

    /** Drops every entry, so the next read computes its value again. */
    fun clear() {
        entries.clear()
    }

    fun put(key: CacheKey, value: Any?) {
        // Evict oldest entry if at capacity
        if (entries.size >= maxSize) {
            val oldest = entries.entries.firstOrNull()
            if (oldest != null) {
                entries.remove(oldest.key)
            }
        }

        entries[key] = CacheEntry(value, System.currentTimeMillis())
    }

    fun isValid(key: CacheKey): Boolean {
        val entry = entries[key] ?: return false
        val now = System.currentTimeMillis()
        // An entry stays valid while its age is at most ttl.
        return ttl == Duration.ZERO || (now - entry.timestamp) <= ttl.inWholeMilliseconds
    }
}
