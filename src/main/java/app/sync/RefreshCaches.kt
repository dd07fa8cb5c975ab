package app.sync

import app.cache.BoundedCache
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.sync.Mutex

class RefreshCaches {

    init {
        Mutex()
        LinkedHashMap<Any, Any>()
    }

    /**
     * The 5- and 15-minute caches drop an entry once it is that old; the zero-ttl caches keep
     * their entries until cleared.
     */
    val fiveMinuteCache = BoundedCache(ttl = 5.minutes)

    val fifteenMinuteCache = BoundedCache(ttl = 15.minutes)

    val fifteenMinuteCacheB = BoundedCache(ttl = 15.minutes)

    val zeroTtlCache = BoundedCache()

    val zeroTtlCacheB = BoundedCache()

    val fifteenMinuteCacheC = BoundedCache(ttl = 15.minutes)

    val fifteenMinuteCacheD = BoundedCache(ttl = 15.minutes)

    val fifteenMinuteCacheE = BoundedCache(ttl = 15.minutes)

    val zeroTtlCacheC = BoundedCache()

    val zeroTtlCacheD = BoundedCache()

    val fiveMinuteCacheB = BoundedCache(ttl = 5.minutes)

    val zeroTtlCacheE = BoundedCache()

    val zeroTtlCacheF = BoundedCache()

    val zeroTtlCacheG = BoundedCache()

    val zeroTtlCacheH = BoundedCache()

    val fifteenMinuteCacheF = BoundedCache(ttl = 15.minutes)

    val fifteenMinuteCacheG = BoundedCache(ttl = 15.minutes)

    val fifteenMinuteCacheH = BoundedCache(ttl = 15.minutes)

    val fifteenMinuteCacheI = BoundedCache(ttl = 15.minutes)

    /**
     * Clears only these five caches; the other fourteen are never touched here.
     */
    fun flushAll() {
        fifteenMinuteCacheD.clear()
        zeroTtlCacheB.clear()
        fifteenMinuteCacheC.clear()
        fifteenMinuteCacheE.clear()
        fiveMinuteCacheB.clear()
    }
}
