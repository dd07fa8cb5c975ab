package app.sync

import com.google.protobuf.h
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.sync.Mutex

class RefreshCaches {

    init {
        Mutex()
        LinkedHashMap<Any, Any>()
    }

    /**
     * Every field passes a Duration and an Int to h: the 5- and 15-minute fields pass 2, and the
     * zero-Duration fields pass 3.
     */
    val fiveMinuteCache = h(5.minutes, 2)

    val fifteenMinuteCache = h(15.minutes, 2)

    val fifteenMinuteCacheB = h(15.minutes, 2)

    val zeroTtlCache = h(Duration.ZERO, 3)

    val zeroTtlCacheB = h(Duration.ZERO, 3)

    val fifteenMinuteCacheC = h(15.minutes, 2)

    val fifteenMinuteCacheD = h(15.minutes, 2)

    val fifteenMinuteCacheE = h(15.minutes, 2)

    val zeroTtlCacheC = h(Duration.ZERO, 3)

    val zeroTtlCacheD = h(Duration.ZERO, 3)

    val fiveMinuteCacheB = h(5.minutes, 2)

    val zeroTtlCacheE = h(Duration.ZERO, 3)

    val zeroTtlCacheF = h(Duration.ZERO, 3)

    val zeroTtlCacheG = h(Duration.ZERO, 3)

    val zeroTtlCacheH = h(Duration.ZERO, 3)

    val fifteenMinuteCacheF = h(15.minutes, 2)

    val fifteenMinuteCacheG = h(15.minutes, 2)

    val fifteenMinuteCacheH = h(15.minutes, 2)

    val fifteenMinuteCacheI = h(15.minutes, 2)

    /**
     * Calls b on only these five fields; the other fourteen fields are never touched here.
     */
    fun flushAll() {
        fifteenMinuteCacheD.b()
        zeroTtlCacheB.b()
        fifteenMinuteCacheC.b()
        fifteenMinuteCacheE.b()
        fiveMinuteCacheB.b()
    }
}
