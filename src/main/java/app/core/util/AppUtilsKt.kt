/*
 * Shared helpers for Compose, HTTP, JSON and telemetry types. The Compose helpers tie work to the
 * current LocalLifecycleOwner or configuration. The network helpers convert NetworkRequest and
 * NetworkResponse to and from HttpRequestBuilder and HttpResponse. The JSON helpers recurse
 * between org.json values and Kotlin maps and lists, with fromJsonValue and toMap calling each
 * other. toProtoValue and toMeasurementEntity map values onto n instances, and
 * getDynamiteClassLoader keeps loaderThread and classLoader as file-level state so its thread
 * search repeats until a non-null loader is cached.
 */
package app.core.util

import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.collections.MapUtils
import app.content.model.Author
import app.content.model.ChatMessage
import app.net.NetworkHeaders
import app.net.NetworkRequest
import app.net.NetworkResponse
import app.net.body.ChannelResponseBody
import app.network.HttpResponse
import app.network.http.HttpMethod
import app.network.http.takeFrom
import app.network.request.HttpRequestBuilder
import app.network.statement.bodyAsChannel
import app.slots.ChangePlanOptions
import app.slots.ComposableSlot
import app.slots.ComposableSlotSource
import app.slots.impl.ComposableSlotBuilder
import app.slots.impl.DefaultSlot
import app.time.DateTimeUtils
import com.lanrilio.data.network.model.chat.ChatMessageApiModel
import com.google.android.gms.internal.measurement.d
import com.google.android.gms.internal.measurement.e
import com.google.android.gms.internal.measurement.g
import com.google.android.gms.internal.measurement.k_2
import com.google.android.gms.internal.measurement.n
import com.google.android.gms.internal.measurement.o
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.y3_2
import io.sentry.a4_2
import android.util.Log
import io.sentry.t0_2
import io.sentry.u4_2
import io.sentry.z1_2
import java.io.ByteArrayInputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.flow.Flow
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs onResume on each ON_RESUME event of the current lifecycle while this composable stays in
 * composition. A null key is replaced by Unit, so null still acts as a stable key. The onResume
 * captured when the effect starts is the one called until key or the lifecycle changes.
 */
@Composable
fun LifecycleEffect(key: Any?, onResume: () -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(key ?: Unit) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) onResume()
        }
        // Adding an observer to a lifecycle that is already resumed replays the events up to its
        // state, so onResume can fire at once here.
        lifecycle.addObserver(observer)
        // Removing the observer on dispose stops stale callbacks after the key changes or the
        // composable leaves composition.
        onDispose { lifecycle.removeObserver(observer) }
    }
}

internal const val unusedFlagC: Int = 0

internal const val unusedFlagD: Int = 0

internal const val unusedFlagE: Int = 0

internal const val unusedFlagF: Int = 0

/**
 * Copies the URL, method and headers into a new HttpRequestBuilder.
 */
internal suspend fun NetworkRequest.toHttpRequest(): HttpRequestBuilder {
    val req = HttpRequestBuilder()

    req.url.takeFrom(url)

    // method
    req.method = when (method) {
        HttpMethod.GET.value -> HttpMethod.GET
        HttpMethod.POST.value -> HttpMethod.POST
        HttpMethod.PUT.value -> HttpMethod.PUT
        HttpMethod.DELETE.value -> HttpMethod.DELETE
        HttpMethod.PATCH.value -> HttpMethod.PATCH
        HttpMethod.HEAD.value -> HttpMethod.HEAD
        HttpMethod.OPTIONS.value -> HttpMethod.OPTIONS
        else -> HttpMethod(method)
    }

    // headers
    headers.data.forEach { (key, value) ->
        req.headers.appendAll(key, value)
    }

    return req
}

/**
 * Wraps this response in a NetworkResponse that carries the status code, request and response
 * timestamps, headers, a streaming body and the response itself.
 */
suspend fun HttpResponse.toHttpResponse(): NetworkResponse {
    val code = status.value
    val requestMillis = requestTime.timestamp
    val responseMillis = responseTime.timestamp

    // Keys are lowercased before associate. If both "Content-Type" and "content-type" are present,
    // they collapse to one entry and the later one wins.
    val respHeaders: NetworkHeaders = NetworkHeaders(
        headers.entries().associate { (key, value) ->
            key.lowercase() to value.toMutableList()
        }.toMap()
    )

    // The body stays a channel rather than being read here, so the caller is the one that consumes
    // it.
    val body = ChannelResponseBody(bodyAsChannel())

    return NetworkResponse(
        code,
        requestMillis,
        responseMillis,
        respHeaders,
        body,
        this
    )

}

/**
 * Rethrows the checked IOException from Appendable.append as an unchecked RuntimeException, so
 * callers need no throws handling.
 */
internal fun appendChar(
    appendable: Appendable,
    char: Char,
) {
    try {
        appendable.append(char)
    } catch (e: IOException) {
        throw RuntimeException(e)
    }
}

/** Returns the sum of `a` and `b`, provided it does not overflow. */
internal fun checkedAdd(
    a: Int,
    b: Int,
): Int {
    // The sum is done in Long so it cannot wrap, then compared with its Int truncation. For
    // example, Int.MAX_VALUE + 1 is 2147483648L, which truncates to -2147483648, so the check
    // throws.
    val result = a.toLong() + b
    val resultAsInt = result.toInt()
    if (result != resultAsInt.toLong()) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return resultAsInt
}

/**
 * Collects this flow only while the lifecycle is at least STARTED, cancelling when it drops below
 * that and restarting when it is reached again.
 */
@Composable
fun <T> Flow<T>.collectWhenStarted(block: suspend (value: T) -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // The effect restarts only when the flow or the lifecycle changes, not when block changes.
    LaunchedEffect(this, lifecycle) {
        this@collectWhenStarted.flowWithLifecycle(lifecycle)
            .collect {
                block(it)
            }
    }
}


/**
 * Decompresses the gzip bytes and decodes them as UTF-8. The reader is closed by use, and
 * malformed gzip input makes the stream throw an IOException.
 */
internal fun gzipInflate(zippedContent: ByteArray): String {
    val bais = ByteArrayInputStream(zippedContent)
    return GZIPInputStream(bais)
        .bufferedReader(Charsets.UTF_8)
        .use { it.readText() }
}

/**
 * Assigns the reader's result for a known field name to the matching event property. It returns
 * true when the name was handled and false for any other name, leaving the reader untouched so the
 * caller can handle it.
 */
internal fun readSentryField(
    event: a4_2,
    field: String,
    reader: z1_2,
    logger: t0_2,
): Boolean {
    when (field) {
        "debug_meta" ->
            event.n = reader.l0(logger, io.sentry.clientreport.a_2(8)) as io.sentry.protocol.d?

        "server_name" ->
            event.k = reader.n0()

        "contexts" -> {
            val contexts = io.sentry.clientreport.a_2.c(reader, logger)
            event.b.k(contexts)
        }

        "environment" ->
            event.g = reader.n0()

        "breadcrumbs" ->
            event.m = reader.f0(logger, io.sentry.e(0))

        "sdk" ->
            event.c = reader.l0(logger, io.sentry.clientreport.a_2(20)) as io.sentry.protocol.r?

        "dist" ->
            event.l = reader.n0()

        "tags" ->
            event.e = MapUtils.copyMap(reader.k0() as Map<String, String>?)

        "user" ->
            event.i = reader.l0(logger, io.sentry.protocol.d0_2(0)) as io.sentry.protocol.e0_2?

        "extra" ->
            event.o = MapUtils.copyMap(reader.k0() as Map<String, Any>?)

        "event_id" ->
            event.a = reader.l0(logger, io.sentry.clientreport.a_2(22)) as io.sentry.protocol.t?

        "release" ->
            event.f = reader.n0()

        "request" ->
            event.d = reader.l0(logger, io.sentry.clientreport.a_2(18)) as io.sentry.protocol.n?

        "platform" ->
            event.h = reader.n0()

        else -> return false
    }
    return true
}

/**
 * Recursively turns org.json values into Kotlin types: objects become LinkedHashMaps through
 * toMap, arrays become ArrayLists, and BigDecimal becomes Double.
 */
@Throws(JSONException::class)
internal fun fromJsonValue(value: Any?): Any? {
    return when (value) {
        is JSONObject -> value.toMap()
        is JSONArray -> {
            val list = ArrayList<Any?>()
            for (index in 0 until value.length()) {
                list.add(fromJsonValue(value[index]))
            }
            list
        }

        is BigDecimal -> value.toDouble()
        // The JSONObject.NULL sentinel becomes a real Kotlin null.
        JSONObject.NULL -> null
        else -> value
    }
}

/**
 * Returns true for screens narrower than 360dp, so a width of 359 gives true and 360 gives false.
 * The value is re-read when the configuration changes.
 */
@Composable
fun isSmallScreenDp(): Boolean {
    return LocalConfiguration.current.screenWidthDp < 360
}

/**
 * A null value is reported under the name "Hint" in the "%s is not %s" message, which is sent at
 * DEBUG level.
 */
internal fun logTypeMismatch(
    expectedClass: Class<*>,
    value: Any?,
    logger: t0_2,
) {
    logger.f(
        u4_2.DEBUG,
        "%s is not %s",
        if (value != null) value.javaClass.canonicalName else "Hint",
        expectedClass.canonicalName,
    )
}

/**
 * Records block into layer at the given size, using the node's density and this scope's layout
 * direction. The draw call inside runs block against the recording's canvas and size.
 */
context(node: DelegatableNode)
internal fun DrawScope.recordLayer(
    layer: GraphicsLayer,
    size: IntSize,
    block: DrawScope.() -> Unit,
) {
    layer.record(
        density = node.requireDensity(),
        layoutDirection = layoutDirection,
        size = size,
    ) {
        this@recordLayer.draw(this, layoutDirection, drawContext.canvas, this.size, block = block)
    }
}

/**
 * Returns this unchanged when it already is a ChangePlanOptions, and otherwise builds one through
 * toPersistentListFrom.
 */
internal fun <T> Iterable<T>.asPersistentList(): ChangePlanOptions<T> =
    this as? ChangePlanOptions<T> ?: toPersistentListFrom()

/**
 * Converts maps, collections and arrays recursively into JSONObject and JSONArray. Every other
 * value, including null, is returned unchanged.
 */
internal fun Any?.toJsonValue(): Any? = when (this) {
    is Map<*, *> -> this.toJsonObject()
    is Collection<*> -> JSONArray().also {
        for (value in this) {
            it.put(value.toJsonValue())
        }
    }
    is Array<*> -> JSONArray().also {
        for (value in this) {
            it.put(value.toJsonValue())
        }
    }
    else -> this
}

internal fun Map<*, *>?.toJsonObject(): JSONObject? {
    if (this == null) {
        return null
    }

    val obj = JSONObject()
    for ((key, value) in this) {
        // Entries with non-String keys are dropped. For example, an Int key 1 is skipped, not
        // converted to "1".
        if (key !is String) continue // JSONObject keys must be strings

        obj.put(key, value.toJsonValue())
    }

    return obj
}

/**
 * Copies each key into an insertion-ordered map, converting nested values through fromJsonValue so
 * the result holds no org.json types.
 */
@Throws(JSONException::class)
internal fun JSONObject.toMap(): LinkedHashMap<String, Any?> {
    val map = linkedMapOf<String, Any?>()
    val keysItr: Iterator<String> = keys()
    while (keysItr.hasNext()) {
        val key = keysItr.next()
        var value = get(key)
        value = fromJsonValue(value)
        map[key] = value
    }
    return map
}

/**
 * Returns this when it already is a ComposableSlot, builds it when it is a ComposableSlotSource,
 * and otherwise starts from the shared empty DefaultSlot. Collections are added in one addAll
 * call, and other iterables go through a builder.
 */
internal fun <T> Iterable<T>.toPersistentListFrom(): ComposableSlot<T> =
    this as? ComposableSlot<T>
        ?: (this as? ComposableSlotSource<T>)?.let { (it as ComposableSlotBuilder<T>).build() }
        ?: (DefaultSlot.EMPTY as DefaultSlot<T>).let { empty ->
            if (this is Collection) {
                empty.addAll(this)
            } else {
                empty.builder().apply {
                    addAll(this@toPersistentListFrom)
                }.build()
            }
        }

// 基础类型转換
fun Any?.toProtoValue(): n = when (this) {
    // Each supported Kotlin type maps to one n subtype. Long and Int are widened to Double first,
    // and any other type, such as Float or Set, reaches the else branch and throws.
    null -> n.b0
    is String -> q_2(this)
    is Double -> g(this)
    is Long -> g(this.toDouble())
    is Int -> g(this.toDouble())
    is Boolean -> e(this)
    is Map<*, *> -> {
        val result = k_2()
        for (key in this.keys) {
            // The value is converted before the null-key check, so a value under a null key is
            // still converted, and throws if its type is unsupported, even though the entry is
            // then dropped.
            val jsonValue = this[key].toProtoValue()
            if (key != null)
                // Non-String keys are stored under their toString() form, so the Int key 7 becomes
                // "7".
                result.f(key as? String ?: key.toString(), jsonValue)
        }
        result
    }

    is List<*> -> {
        val result = d()
        for (item in this) {
            val jsonValue = item.toProtoValue()
            // Items are passed to result.s one at a time in list order, with result.q() as the
            // first argument.
            result.s(result.q(), jsonValue)
        }
        result
    }

    else -> throw IllegalArgumentException("Invalid value type")
}

internal var classLoader: ClassLoader? = null

internal var loaderThread: Thread? = null

/**
 * Locates or starts the thread named "GmsDynamite" in the "dynamiteLoader" group under the main
 * thread's group, then caches that thread's context class loader. The whole function is
 * synchronized, and a null loader leaves classLoader null, so the next call searches again.
 */
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (classLoader == null) {
        var thread = loaderThread
        var loader: ClassLoader? = null
        if (thread == null) {
            val mainThreadGroup = Looper.getMainLooper().thread.threadGroup
            if (mainThreadGroup != null) {
                // Void::class.java serves as a process-wide lock around the thread-group
                // enumeration and creation.
                synchronized(Void::class.java) {
                    try {
                        val groupCount = mainThreadGroup.activeGroupCount()
                        val groups = arrayOfNulls<ThreadGroup>(groupCount)
                        mainThreadGroup.enumerate(groups)
                        var loaderGroup: ThreadGroup? = null
                        for (index in 0 until groupCount) {
                            if ("dynamiteLoader" == groups[index]!!.name) {
                                loaderGroup = groups[index]
                                break
                            }
                        }
                        // The group is created only when no existing child group of the main
                        // thread's group has this name.
                        if (loaderGroup == null) {
                            loaderGroup = ThreadGroup(mainThreadGroup, "dynamiteLoader")
                        }

                        val threadCount = loaderGroup.activeCount()
                        val threads = arrayOfNulls<Thread>(threadCount)
                        loaderGroup.enumerate(threads)
                        for (index in 0 until threadCount) {
                            if ("GmsDynamite" == threads[index]!!.name) {
                                thread = threads[index]
                                break
                            }
                        }
                        if (thread == null) {
                            // No loader thread yet: start one without a context class loader
                            val newThread = DynamiteLoaderThread(loaderGroup, "GmsDynamite")
                            thread = newThread
                            newThread.contextClassLoader = null
                            newThread.start()
                        }
                    } catch (exception: SecurityException) {
                        Log.w(
                            "DynamiteLoaderV2CL",
                            "Failed to enumerate thread/threadgroup " + exception.message
                        )
                    }
                }
            }
            // The found or created thread is cached so later calls skip the group search. It stays
            // null when enumeration failed or the main thread had no group.
            loaderThread = thread
        }
        val currentThread = thread
        if (currentThread != null) {
            synchronized(currentThread) {
                try {
                    loader = loaderThread!!.contextClassLoader
                } catch (exception: SecurityException) {
                    Log.w(
                        "DynamiteLoaderV2CL",
                        "Failed to get thread context classloader " + exception.message
                    )
                }
            }
        }
        classLoader = loader
    }

    return classLoader
}

/**
 * A null receiver maps to n.a0. Otherwise the branch is chosen from x() minus one, so an x() of 2
 * selects case 1, and results outside 1 to 4 throw.
 */
internal fun y3_2?.toMeasurementEntity(): n {
    if (this == null) return n.a0
    else {
        when (x() - 1) {
            1 -> {
                if (r()) return q_2(s())
                else return n.h0
            }

            2 -> {
                if (v()) return g(w())
                else return g(null)
            }

            3 -> {
                if (t()) return e(u())
                else return e(null)
            }

            4 -> {
                // Children from p() are converted recursively, so nested entities become nested n
                // values.
                val children = p().map {
                    it.toMeasurementEntity()
                }
                return o(q(), children)
            }

            else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
        }
    }
}

/**
 * Returns whether the given byte is not a UTF-8 continuation byte (i.e. not `10xxxxxx` in binary).
 */
internal fun isNotUtf8Continuation(b: Byte): Boolean = b > -65
