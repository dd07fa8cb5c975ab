/*
 * Collects free functions used across the app: byte helpers (XOR masking, zigzag decoding, charset
 * encoding, TLS record, handshake and EC point framing), reduce and filter over measurement array
 * values, a connectivity-monitor factory, a Compose text-style animation, Sentry hint lookups, and
 * builders that parse keyframes into tagged animations. No top-level state is kept; each function
 * works only on its arguments. The TLS helpers compose, with writeEcPoint calling
 * writePaddedBigInt once per coordinate. The Sentry helpers all read the value stored under the
 * "sentry:typeCheckHint" key that createSentryHint writes.
 */
package app.net

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.lerp
import androidx.core.content.ContextCompat
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.measurement.t
import com.google.firebase.messaging.u
import io.ktor.utils.io.d
import io.ktor.utils.io.f
import io.ktor.utils.io.q0_2
import java.io.BufferedReader
import java.nio.ByteBuffer
import java.security.spec.ECPoint
import java.util.ArrayList
import animation.Keyframe
import app.anim.FloatKeyframeAnimation
import app.anim.KeyframeAnimation
import billing.Subscription
import billing.SubscriptionPurchase
import app.buffer.ByteBuffer2
import app.checks.ArgumentChecks
import app.composition.Composition
import app.descriptor.PrimitiveDescriptor
import app.display.ScreenScale
import app.gradient.GradientStops
import app.lang.ResultFailure
import app.model.Marker
import app.packet.PacketIo
import app.reader.TokenReader
import app.reader.ValueReader
import app.sequence.SequenceUtils
import app.shape.ButtonLabel
import app.shape.KeyframesParser
import app.shape.ValueParsers
import app.summary.BeldeFenState
import app.text.ReaderLines
import app.tls.TlsException
import app.tls.TlsHandshakeType
import app.tls.TlsRecordFrame

// Shared utility functions.

/**
 * Applies XOR of [key] into [data] element-wise.
 * If [key] is shorter than [data], the key bytes are cycled.
 * Caller is responsible for ensuring [key] is non-empty.
 */
fun xorInPlace(data: ByteBuffer, key: ByteBuffer) {
    // slice() makes views starting at each buffer's current position, so the indices below are
    // relative to it, and the absolute get and put leave both positions unchanged.
    val dataView = data.slice()
    val keyView = key.slice()
    val keyLen = keyView.remaining()
    val dataLen = dataView.remaining()
    for (i in 0 until dataLen) {
        // Example: with a 3-byte key, data index 7 is XORed with key byte 7 % 3 = 1.
        dataView.put(i, (dataView.get(i).toInt() xor keyView.get(i % keyLen).toInt()).toByte())
    }
}

/**
 * ZigZag decode: converts an unsigned zigzag-encoded int back to signed.
 * result = (value ushr 1) xor (-(value and 1))
 */
fun zigZagDecode(value: Int): Int {
    // Example: value 5 (binary 101) gives unsigned 2 and sign -1, and 2 xor -1 = -3; value 4 gives
    // 2 xor 0 = 2. ushr keeps the top bit from spreading, so 0xFFFFFFFF decodes to Int.MIN_VALUE.
    val unsigned = value ushr 1
    val sign = 0 - (value and 1)
    return unsigned xor sign
}

/**
 * Folds [array] with the callback in args[0], seeded with args[1] when given,
 * else with the first element in iteration order. [forward] walks from the first index up.
 */
fun reduceArray(
    array: com.google.android.gms.internal.measurement.d,
    context: u,
    args: ArrayList<com.google.android.gms.internal.measurement.n>,
    forward: Boolean,
): com.google.android.gms.internal.measurement.n? {
    // args holds the callback and, optionally, the seed, so one or two entries are allowed.
    ArgumentChecks.requireAtLeast("reduce", args, 1)
    ArgumentChecks.requireAtMost(2, "reduce", args)
    // args[0] is evaluated through context.c before use, and only an h result is accepted as the
    // callback.
    val reduceCb = (context.c as t).c(context, args[0])
    if (reduceCb !is com.google.android.gms.internal.measurement.h) {
        throw IllegalArgumentException("Callback should be a method")
    }
    // A given seed is used even for an empty array, and an f result rejects it; with no seed, an
    // empty array throws. A null accumulator means the seed comes from the array.
    var accumulator: com.google.android.gms.internal.measurement.n? = if (args.size == 2) {
        (context.c as t).c(context, args[1]).also {
            if (it is com.google.android.gms.internal.measurement.f) {
                throw IllegalArgumentException("Failed to parse initial value")
            }
        }
    } else if (array.q() == 0) {
        throw IllegalStateException("Empty array with no initial value error")
    } else {
        null
    }
    val size = array.q()
    // Example with size 3: forward runs start 0, end 2, step 1, and backward runs start 2, end 0,
    // step -1; without a seed the first visited element becomes the accumulator and the walk
    // begins one step further.
    var startIdx = if (forward) 0 else size - 1
    val endIdx = if (forward) size - 1 else 0
    val step = if (forward) 1 else -1
    if (accumulator == null) {
        accumulator = array.r(startIdx)
        startIdx += step
    }
    var idx = startIdx
    while (true) {
        val inRange = if (step > 0) idx <= endIdx else idx >= endIdx
        if (!inRange) break
        // Indices for which t is false are skipped and never passed to the callback.
        if (array.t(idx)) {
            // The callback receives the accumulator, the element, its index as a g number and the
            // array itself.
            accumulator = reduceCb.b(
                context,
                listOf(accumulator, array.r(idx), com.google.android.gms.internal.measurement.g(idx.toDouble()), array),
            )
            // An f result from the callback aborts the whole reduction.
            if (accumulator is com.google.android.gms.internal.measurement.f) {
                throw IllegalStateException("Reduce operation failed")
            }
        }
        idx += step
    }
    return accumulator
}

/**
 * Filters [array] keeping only elements where [condition]'s result equals [includeWhen]
 * (or all elements when [includeWhen] is null).
 *
 * @param earlyStop iteration stops at the first element whose result equals it.
 * @param includeWhen true → include elements where condition returns true;
 *                    false → include elements where condition returns false;
 *                    null  → include all elements regardless of condition.
 */
fun filterArray(
    array: com.google.android.gms.internal.measurement.d,
    context: u,
    condition: com.google.android.gms.internal.measurement.m,
    earlyStop: Boolean?,
    includeWhen: Boolean?,
): com.google.android.gms.internal.measurement.d {
    val result = com.google.android.gms.internal.measurement.d()
    // p() supplies indices, not elements, hence the cast to Int.
    for (element in array.p()) {
        val idx = element as Int
        if (!array.t(idx)) continue
        val callResult = condition.b(
            context,
            listOf(
                array.r(idx),
                com.google.android.gms.internal.measurement.g(idx.toDouble()),
                array,
            ),
        )
        // A match with earlyStop ends the scan before this element is stored, so the result holds
        // only earlier matches.
        if (callResult.a() == earlyStop) break
        if (includeWhen != null && callResult.a() != includeWhen) continue
        // The callback's result, not the element, is stored under the same index it had in the
        // source array.
        result.s(idx, callResult)
    }
    return result
}

/* ------------------------------------------------------------------ */
/*  Connectivity monitor factory                                      */
/* ------------------------------------------------------------------ */

fun createConnectivityMonitor(context: Context): ConnectivityMonitor {
    // The application context is used, so the monitor never holds onto the caller's context, such
    // as an Activity.
    val appContext = context.applicationContext
    val connectivityManager =
        ContextCompat.getSystemService(appContext, ConnectivityManager::class.java)
            ?: return ConnectivityMonitor.NONE
    val hasPermission = ContextCompat.checkSelfPermission(
        appContext,
        Manifest.permission.ACCESS_NETWORK_STATE,
    ) == PackageManager.PERMISSION_GRANTED
    // Without ACCESS_NETWORK_STATE the monitor is NONE instead of one that queries the manager.
    if (!hasPermission) {
        return ConnectivityMonitor.NONE
    }
    // Any Exception while constructing the system monitor also falls back to NONE.
    return try {
        SystemConnectivityMonitor(connectivityManager)
    } catch (_: Exception) {
        ConnectivityMonitor.NONE
    }
}

/* ------------------------------------------------------------------ */
/*  Composable animation helper                                       */
/* ------------------------------------------------------------------ */

@Composable
fun animateTextStyleAsState(
    targetValue: TextStyle,
): State<TextStyle> {
    val animationSpec = spring<Float>()
    // Progress starts at 0 with base and target both equal to the first value, so the first frame
    // shows targetValue as it is.
    val animationProgress = remember { Animatable(0f) }
    val baseTextStyle = remember { mutableStateOf(targetValue) }
    val targetTextStyle = remember { mutableStateOf(targetValue) }
    val interpolatedTextStyle = remember(animationProgress.value) {
        derivedStateOf {
            lerp(
                baseTextStyle.value,
                targetTextStyle.value,
                animationProgress.value,
            )
        }
    }
    // When the target changes mid-animation, the new animation starts from the current blend.
    // Example: halfway from A to B with a new target C, the base becomes lerp(A, B, 0.5), and
    // progress snaps to 0 and then runs to 1 toward C.
    LaunchedEffect(targetValue, animationSpec) {
        // On the first run the target already equals targetTextStyle, so no animation starts.
        if (targetValue != targetTextStyle.value) {
            baseTextStyle.value = interpolatedTextStyle.value
            targetTextStyle.value = targetValue
            animationProgress.snapTo(0f)
            animationProgress.animateTo(1f, animationSpec)
        }
    }
    return interpolatedTextStyle
}

fun createSerialDescriptor(
    serialName: String,
    kind: Marker,
): PrimitiveDescriptor { return PrimitiveDescriptor(serialName, kind) }

fun createSocketChannels(
    outbound: io.ktor.network.sockets.l,
): io.ktor.network.sockets.i {
    val reader = io.ktor.utils.io.m(false)
    outbound.b(reader)
    val writer = io.ktor.utils.io.m(false)
    outbound.j(writer)
    return io.ktor.network.sockets.i(outbound, reader, writer)
}

fun wrapException(exception: Throwable): ResultFailure { return ResultFailure(exception) }

/**
 * The value is stored under the same key that getTypeCheckHint reads.
 */
fun createSentryHint(value: Any?): io.sentry.g0_2 { val hint = io.sentry.g0_2(); hint.c("sentry:typeCheckHint", value); return hint }

fun encodeToBytes(encoder: java.nio.charset.CharsetEncoder, text: CharSequence, start: Int, end: Int): ByteArray {
    // Both String paths use only the encoder's charset, so the encoder's own malformed-input
    // actions apply only to the CharBuffer path below.
    if (text is String && start == 0 && end == text.length) {
        // Fast path: the whole String
        return (text as String).toByteArray(encoder.charset())
    }
    if (text is String) {
        return text.substring(start, end).toByteArray(encoder.charset())
    }
    val buf = encoder.encode(java.nio.CharBuffer.wrap(text, start, end))
    // The backing array is returned directly only when it starts at offset 0 and holds exactly the
    // encoded bytes; otherwise the bytes are copied into a new array of the right size.
    if (buf.hasArray() && buf.arrayOffset() == 0) {
        val arr = buf.array()
        if (arr.size == buf.remaining()) return arr
    }
    val out = ByteArray(buf.remaining())
    buf.get(out)
    return out
}

fun getCharsetName(charset: java.nio.charset.Charset): String = charset.name()

/**
 * The first constant maps to 1.
 */
fun ordinalOneBased(state: BeldeFenState): Int = state.ordinal + 1

/**
 * The handle from scope.c.a() is closed by use once the lookup returns.
 */
fun getTypeCheckHint(scope: io.sentry.g0_2): Any? { scope.c.a().use { return scope.a.get("sentry:typeCheckHint") } }

fun isHintInstanceOf(scope: io.sentry.g0_2, cls: Class<*>): Boolean = cls.isInstance(getTypeCheckHint(scope))

/**
 * The comparison with true makes a missing or null flag count as false.
 */
fun isFromHybridSdk(scope: io.sentry.g0_2): Boolean = scope.b(Boolean::class.javaObjectType, "sentry:isFromHybridSdk") == true

fun BufferedReader.toJsonSource() = SequenceUtils.once(ReaderLines(this))
fun createSegmentsDefault(contents: ValueReader, composition: Composition) = KeyframeAnimation(KeyframesParser.parse(contents, composition, 1.0f, ValueParsers.defaultParser, false), 0)
/**
 * compatPx scales the values by ScreenScale.dpScale(); otherwise the scale is 1.0.
 */
fun createScaledSegments(contents: TokenReader, composition: Composition, compatPx: Boolean) = FloatKeyframeAnimation(KeyframesParser.parse(contents, composition, if (compatPx) ScreenScale.dpScale() else 1.0f, ValueParsers.scaledParser, false), 0)

/** Parses gradient keyframes and gives each pair of stops a shared, sorted set of positions. */
fun mergeSegmentBounds(contents: ValueReader, composition: Composition, flag: Int): KeyframeAnimation {
    // flag becomes the count of the ButtonLabel used as the value parser.
    val tr = ButtonLabel().also { it.count = flag }
    @Suppress("UNCHECKED_CAST")
    val segments = KeyframesParser.parse(contents, composition, 1.0f, tr, false) as ArrayList<Keyframe<*>>
    for (i in segments.indices) {
        val seg = segments[i]
        val start = seg.start as GradientStops?
        val end = seg.end as GradientStops?
        var updated = seg
        // Only keyframes whose two stop arrays differ in length are rewritten. Example: start [0,
        // 0.5, 1] and end [0, 1] merge and sort to [0, 0, 0.5, 1, 1], which deduplicate to [0,
        // 0.5, 1], and both ends are resampled there.
        if (start != null && end != null && start.positions.size != end.positions.size) {
            val shape1 = start.positions
            val shape2 = end.positions
            val merged = FloatArray(shape1.size + shape2.size)
            System.arraycopy(shape1, 0, merged, 0, shape1.size)
            System.arraycopy(shape2, 0, merged, shape1.size, shape2.size)
            java.util.Arrays.sort(merged)
            // NaN differs from every value, so the first entry is always kept.
            var last = Float.NaN
            var writeIdx = 0
            for (j in merged.indices) {
                val vertex = merged[j]
                // In-place compaction: writeIdx never passes j, so unread entries are not
                // overwritten.
                if (vertex != last) {
                    merged[writeIdx++] = vertex
                    last = merged[j]
                }
            }
            val uniqueVerts = java.util.Arrays.copyOfRange(merged, 0, writeIdx)
            // The rebuilt keyframe keeps the composition, the interpolators and the frame range,
            // and changes only the start and end stops.
            updated = Keyframe(seg.composition, start.resample(uniqueVerts), end.resample(uniqueVerts), seg.startInterpolator, seg.endInterpolator, seg.zInterpolator, seg.startFrame, seg.endFrame)
        }
        segments[i] = updated
    }
    return KeyframeAnimation(segments, 1)
}
fun createPlainSegments(contents: TokenReader, composition: Composition) = KeyframeAnimation(KeyframesParser.parse(contents, composition, 1.0f, ValueParsers.plainParser, false), 2)
fun createMultiFrameSegments(contents: ValueReader, composition: Composition) = KeyframeAnimation(KeyframesParser.parse(contents, composition, ScreenScale.dpScale(), ValueParsers.multiFrameParser, true), 3)

/**
 * Reads in 8192-char chunks until read returns -1; the reader is left open.
 */
fun java.io.Reader.readAllText(): String { val sb = java.io.StringWriter(); val buf = CharArray(8192); var n = read(buf); while (n >= 0) { sb.write(buf, 0, n); n = read(buf) }; return sb.toString() }

fun isNotRejectedHint(scope: io.sentry.g0_2): Boolean {
    // A hint of either hints class counts as rejected unless it is also an m0_2 instance; the
    // result is true when the hint is neither kind, or is an m0_2.
    val isBlocked = io.sentry.hints.d::class.java.isInstance(getTypeCheckHint(scope)) || io.sentry.hints.b::class.java.isInstance(getTypeCheckHint(scope))
    val isException = io.sentry.android.core.m0_2::class.java.isInstance(getTypeCheckHint(scope))
    return !isBlocked || isException
}

/**
 * Any other value passes through without effect.
 */
fun throwIfFailure(value: Any?) { if (value is ResultFailure) throw value.exception }

// === TLS encoding helpers (writePaddedBigInt, writeEcPoint, runHandshakeStep, writeHandshakeHeader) ===

/**
 * Writes [value] without its leading zero bytes, left-padded with zeros
 * to the byte length of a [keySize]-bit number.
 */
fun writePaddedBigInt(buffer: ByteBuffer2, value: ByteArray, keySize: Int) {
    // Rounds bits up to whole bytes: 256 bits gives 32 and 521 bits gives 66.
    val expectedLen = (keySize + 7) ushr 3

    // startIdx is the first non-zero byte, which drops the leading 0x00 sign byte that
    // BigInteger.toByteArray adds when the top bit is set.
    var startIdx = -1
    for (i in value.indices) {
        if (value[i] != 0.toByte()) {
            startIdx = i
            break
        }
        startIdx = -1
    }

    // Example: for a 256-bit key, 33 bytes with a leading zero give 32 significant bytes and no
    // padding, while 31 significant bytes get one zero byte in front.
    val padding = expectedLen - (value.size - startIdx)
    if (padding > 0) {
        PacketIo.writeBytes(buffer, ByteArray(padding), 0, padding)
    }

    PacketIo.writeBytes(buffer, value, startIdx, value.size - startIdx)
}

/** Writes [point] as an uncompressed EC point, prefixed with its length byte. */
fun writeEcPoint(
    buffer: ByteBuffer2,
    point: ECPoint,
    keySize: Int,
) {
    val tempBuffer = ByteBuffer2()
    // The 0x04 prefix marks an uncompressed point, followed by X and then Y, each at full key
    // length.
    tempBuffer.writeByte(4.toByte())

    val x = point.affineX.toByteArray()
    writePaddedBigInt(tempBuffer, x, keySize)

    val y = point.affineY.toByteArray()
    writePaddedBigInt(tempBuffer, y, keySize)

    // The coordinates go into a temporary buffer first so that their length can be written before
    // them; for a 256-bit key that length is 1 + 32 + 32 = 65.
    val length = PacketIo.remaining(tempBuffer).toInt()
    buffer.writeByte(length.toByte())

    PacketIo.transferFrom(buffer, tempBuffer)
}

/** Writes one TLS record (type, version, length, payload) and flushes the channel. */
suspend fun runHandshakeStep(
    serverWriteChannel: q0_2,
    frame: TlsRecordFrame,
) {
    // Header order: the content type code, major version 3, the minor version from frame.version,
    // and then the payload length as 16 bits.
    serverWriteChannel.d(frame.type.code.toByte())
    serverWriteChannel.d(3.toByte())
    serverWriteChannel.d(frame.version.code.toByte())
    val len = PacketIo.remaining(frame.packet).toInt().toShort()
    (serverWriteChannel.e() as ByteBuffer2).writeShort(len)
    serverWriteChannel.d()
    serverWriteChannel.f(frame.packet)
    serverWriteChannel.g()
}

/** Writes the handshake type byte followed by the 24-bit message length. */
@Throws(TlsException::class)
fun writeHandshakeHeader(buffer: ByteBuffer2, type: TlsHandshakeType, length: Int) {
    // 0xFFFFFF (16,777,215) is the largest length that fits the 24-bit field.
    if (length > 0xFFFFFF) throw TlsException("TLS handshake size limit exceeded: $length", 0)
    // Type goes in the top byte and length in the low three. Example: type 1 with length 300 gives
    // 0x0100012C, written as 01 00 01 2C.
    val header = (type.code shl 24) or length

    // The bytes go straight into a segment at its limit, which advances by 4.
    buffer.writableSegment(4).apply {
        var pos = this.limit
        this.data[pos++] = (header ushr 24 and 0xFF).toByte()
        this.data[pos++] = (header ushr 16 and 0xFF).toByte()
        this.data[pos++] = (header ushr 8 and 0xFF).toByte()
        this.data[pos++] = (header and 0xFF).toByte()

        this.limit = pos
    }
    // The buffer's size is raised by the same 4 bytes so that it matches the segment's new limit.
    buffer.size += 4
}
