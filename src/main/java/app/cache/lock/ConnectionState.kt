/*
 * Holds a kind code, a state object and an integer limit, all chosen by the constructor. Each
 * method casts state to the type it expects, so a method works only on an instance built with the
 * matching state. Kind 0 holds an AtomicInteger attempt counter for exponential-backoff retries.
 * Kind 4 holds a map from CacheKey to lists of weakly referenced entries, which addListener fills
 * and pruneExpired trims from time to time. List-backed instances cap replaceEntries at limit and
 * hand out copies through snapshot, while dispatchRequest routes billing requests by kind. Only
 * the two synchronized methods lock on the instance.
 */
package app.cache.lock

import com.google.android.gms.internal.measurement.x
import com.google.android.gms.internal.play_billing.f4_2
import analytics2.ReplayCallback
import fe.Component
import app.sentry.Checks
import android.util.Log
import io.sentry.l3_2
import imagecache.CacheEntry
import imagecache.CacheKey
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import k1.StoredValue
import kotlin.math.pow
import kotlinx.coroutines.delay
import n2.BillingConnector
import n2.BillingManager
import n2.BillingResults
import n2.OverrideCallback
import y.CacheValue

class ConnectionState {
    /**
     * dispatchRequest branches on this kind, and it also records which state shape the constructor
     * set up.
     */
    val kind: Int
    var state: Any? = null
    /**
     * Its meaning depends on kind: a retry cap, a list size cap, a call counter for pruning, or a
     * method code in dispatchRequest.
     */
    var limit = 0

    constructor(state: Any?, limit: Int, kind: Int) {
        this.kind = kind
        this.state = state
        this.limit = limit
    }

    constructor(component: Component, limit: Int) {
        kind = 1
        Checks.checkNotNull(component)
        state = component
        this.limit = limit
    }

    constructor(limit: Int) {
        kind = 0
        this.limit = limit
        state = AtomicInteger(0)
    }

    // marker only tells this overload apart from the others
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        // Kind 4 gets an empty map with limit left at 0, which pruneExpired then uses as its call
        // counter. Kind 5 gets limit 255 and no state, kind 8 gets a StringBuilder, and every
        // other kind gets a list capped at 128 entries.
        if (kind != 4) {
            if (kind != 5) {
                if (kind != 8) {
                    state = ArrayList<Any>()
                    limit = 128
                } else {
                    limit = 0
                    state = StringBuilder()
                }
            } else {
                limit = 255
                state = null
            }
        } else {
            state = LinkedHashMap<Any, Any>()
        }
    }

    suspend fun retryAfterBackoff(replay: ReplayCallback) {
        val attempt = state as AtomicInteger
        // Once the attempt count reaches limit, this reports false without waiting; with limit 3,
        // the fourth call ends here.
        if (attempt.get() >= limit) {
            replay.invoke(false)
            return
        }
        // The delay doubles with each attempt, so attempts 0, 1 and 2 wait 1000, 2000 and 4000 ms.
        val delayMillis = 2.0.pow(attempt.get()) * 1000.0
        delay(delayMillis.toLong())
        replay.invoke(true)
        (state as AtomicInteger).incrementAndGet()
    }

    fun pruneExpired() {
        // limit counts calls here. Pruning runs when it was already 10, which is the 11th call and
        // every 11th call after it, and then the counter resets.
        if (limit++ >= 10) {
            limit = 0
            val map = state as LinkedHashMap<CacheKey, ArrayList<CacheEntry>>
            val iterator = map.values.iterator()
            while (iterator.hasNext()) {
                val entries = iterator.next()
                // A one-entry list is removed when its referent has been collected, and an empty
                // list is removed as well.
                if (entries.size <= 1) {
                    val entry = entries.firstOrNull()
                    if (entry != null) {
                        val ref = entry.ref.get()
                        if (ref != null) continue
                    }
                    iterator.remove()
                } else {
                    var removed = 0
                    for (i in 0 until entries.size) {
                        // Each removal shifts later items left, so the index is corrected by the
                        // number already removed; for [dead, live, dead] the positions checked are
                        // 0, 0 and 1.
                        val position = i - removed
                        if (entries[position].ref.get() == null) {
                            removed++
                            entries.removeAt(position)
                        }
                    }
                    if (entries.isEmpty()) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    @Synchronized
    fun snapshot(): List<Any?> {
        // The copy is made under the instance lock, so callers get a fixed view that later
        // replaceEntries calls cannot change.
        val copy = ArrayList(state as ArrayList<Any?>)
        return Collections.unmodifiableList(copy)
    }

    fun hasValue(): Boolean {
        return (state as StoredValue?) != null
    }

    fun addListener(key: CacheKey, listener: CacheValue, map: Map<*, *>, time: Long) {
        val cache = state as LinkedHashMap<CacheKey, ArrayList<CacheEntry>>
        val entries = cache.getOrPut(key) {
            ArrayList()
        }
        val entry = CacheEntry(WeakReference(listener), map, time)
        // Any earlier entry for the same listener is dropped first, so a listener appears at most
        // once per key.
        entries.removeAll { it.ref.get() === listener }
        if (entries.isEmpty()) {
            entries.add(entry)
        } else {
            var placed = false
            // Lists stay in descending time order, and the new entry goes before the first entry
            // whose time is not greater; inserting 20 into [30, 20, 10] gives [30, new 20, 20,
            // 10].
            for (i in 0 until entries.size) {
                val current = entries[i]
                if (time >= current.time) {
                    if (current.ref.get() === listener) {
                        entries[i] = entry
                    } else {
                        entries.add(i, entry)
                    }
                    placed = true
                    break
                }
            }
            // smaller than every stored entry: keep it at the end
            if (!placed) {
                entries.add(entry)
            }
        }
        // Every add counts toward the periodic prune.
        pruneExpired()
    }

    @Synchronized
    fun replaceEntries(list: List<Any>): Boolean {
        (state as ArrayList<Any>).clear()
        // Over-long input keeps only its first limit items; with limit 128 and 130 items, 2 are
        // reported as ignored.
        if (list.size <= limit) {
            return (state as ArrayList<Any>).addAll(list)
        }
        Log.w("FirebaseCrashlytics", "Ignored " + (list.size - limit) + " entries when adding rollout assignments. " + "Maximum allowable: " + limit, null)
        val subList = list.subList(0, limit)
        return (state as ArrayList<Any>).addAll(subList)
    }

    fun dispatchRequest(message: f4_2): String {
        when (kind) {
            6 -> {
                val impl = state as BillingConnector
                // limit is passed to submit unchanged.
                impl.submit(l3_2(impl, message), limit)
                return "reconnectIfNeeded"
            }
            else -> {
                val stub = state as BillingManager
                // Here limit is a method code that is turned into a name below, and unknown codes
                // fall back to the product details query name.
                val method = limit
                return try {
                    stub.overrideService ?: throw NullPointerException()

                    val binder = stub.overrideService!!
                    val packageName = stub.context.packageName

                    val methodName = when (method) {
                        2 -> "LAUNCH_BILLING_FLOW"
                        3 -> "ACKNOWLEDGE_PURCHASE"
                        4 -> "CONSUME_ASYNC"
                        5 -> "IS_FEATURE_SUPPORTED"
                        6 -> "START_CONNECTION"
                        else -> "QUERY_PRODUCT_DETAILS_ASYNC"
                    }

                    val binderCallback = OverrideCallback(message)

                    val proxy: x = binder as com.google.android.gms.internal.play_billing.f
                    val obtainedParams = proxy.M()
                    obtainedParams.writeString(packageName)
                    obtainedParams.writeString(methodName)
                    obtainedParams.writeStrongBinder(binderCallback)

                    // one-way call; the answer arrives through the callback
                    try {
                        // Flag 1 is the Binder one-way flag, so no reply parcel is passed, and the
                        // parcel is recycled even if transact throws.
                        proxy.d.transact(1, obtainedParams, null, 1)
                    } finally {
                        obtainedParams.recycle()
                    }

                    "billingOverrideService.getBillingOverride"
                } catch (e: Exception) {
                    // Any failure, including a missing override service, is logged and the message
                    // is given 0, so the caller still gets an answer; the returned name is the
                    // same on both paths.
                    stub.logFailure(95, 28, BillingResults.FAILURE)
                    com.google.android.gms.internal.play_billing.u.i(
                        "BillingClientTesting",
                        "An error occurred while retrieving billing override.",
                        e
                    )
                    message.a(0)
                    "billingOverrideService.getBillingOverride"
                }
            }
        }
    }

}
