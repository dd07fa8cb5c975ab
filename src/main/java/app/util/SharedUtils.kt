/*
 * Groups unrelated top-level helpers: gating emission on a shared flow, splitting URLs with masked
 * credentials, waiting on futures and stopping executors, character-class tests,
 * drawable-to-bitmap conversion and the bitmap transformation chain built on it, API-model to
 * domain-model mappers, and precondition checks. Most functions stand alone and keep no shared
 * state. parseUrl passes the authority through redactUserInfo. applyTransformations calls
 * convertToBitmap when the image is not a bitmap or its config is not transformable. The index
 * checks build their messages through badPositionIndex.
 */
@file:JvmName("SharedUtils")

package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.data.model.PrayInfo
import app.data.model.PrayInfoAudio
import app.data.model.PrayInfoBrideTor
import app.journal.model.JournalQuestion
import bitmaps.BitmapConfigs
import com.lanrilio.data.community.network.model.PrayInfoResponseApiModel
import com.lanrilio.data.network.model.journal.JournalQuestionApiModel
import decode.DecodeOutcome
import drawing.Drawables
import drawing.LogLevel
import enterprise.AppEnterpise
import image.BitmapWrapper
import image.ImageEventListener
import image.ImageExtensions
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.util.ImageLogger
import java.net.URI
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import numbers.FloatRounding
import request.ImageLoadRequest
import request.OptionsExtras
import request.RequestExtras
import request.RequestOptions
import size.ImageSize
import size.ScaleMode
import size.SizePrecision
import sizing.SizeCalculations
import transformation.BitmapTransformation
import urls.UrlParts

// Waits until the flow has at least one subscriber before emitting.
suspend fun <T : Any> MutableSharedFlow<T?>.emitAfterFirstSubscriber(value: T?) {
    // subscriptionCount is a StateFlow, so first() returns at once if a collector is already
    // present, and otherwise suspends until the count turns positive.
    subscriptionCount.filter { it > 0 }.first()
    this.emit(value)
}

// Replaces the user info part of an authority (before '@') with placeholders.
fun redactUserInfo(libUrl: String): String {
    if (!libUrl.contains("@")) {
        return libUrl
    }
    var sb: java.lang.StringBuilder
    // An '@' at the start means empty user info, so the whole string is kept behind the marker:
    // "@host" becomes "[Filtered]@host".
    if (libUrl.startsWith("@")) {
        sb = java.lang.StringBuilder()
        sb.append("[Filtered]")
        sb.append(libUrl)
        return sb.toString()
    }
    // A ':' before the first '@' marks a user:password pair, so both halves are masked: "u:p@host"
    // gives "[Filtered]:[Filtered]@host", while "u@host" gives "[Filtered]@host".
    if (libUrl.substring(0, libUrl.indexOf('@')).contains(":")) {
        sb = StringBuilder("[Filtered]:[Filtered]")
    } else {
        sb = StringBuilder("[Filtered]")
    }
    // Keeps everything from the first '@' onward, so any later '@' stays in the result.
    sb.append(libUrl.substring(libUrl.indexOf('@')))
    return sb.toString()
}

/**
 * Returns the URL without query and fragment, with user info masked, plus the raw query and
 * fragment; any parse or conversion failure gives UrlParts with all three fields null.
 */
fun parseUrl(url: String): UrlParts {
    return try {
        val uri = URI(url)
        if (uri.isAbsolute) {
            try {
                // For an absolute URI, toURL() throws when no protocol handler exists for the
                // scheme or the URI cannot form a URL, and that case is reported as all-null
                // parts.
                uri.toURL()
            } catch (e: Exception) {
                return UrlParts(null, null, null)
            }
        }
        // For a relative "/a?b=1#c" the scheme and authority are empty, giving "/a", "b=1" and
        // "c"; raw getters keep percent-escapes as written.
        val scheme = if (uri.scheme == null) "" else uri.scheme + "://"
        val authority = if (uri.rawAuthority == null) "" else uri.rawAuthority
        val path = if (uri.rawPath != null) uri.rawPath else ""
        val rawQuery = uri.rawQuery
        val rawFragment = uri.rawFragment
        val urlWithoutQuery = scheme + redactUserInfo(authority) + path
        UrlParts(urlWithoutQuery, rawQuery, rawFragment)
    } catch (e: Exception) {
        UrlParts(null, null, null)
    }
}

/**
 * Keeps calling get() through interrupts until the future completes; an ExecutionException from
 * the task still propagates.
 */
@Throws(ExecutionException::class)
fun getUninterruptibly(f: Future<Any?>?): Any? {
    var interrupted = false
    try {
        while (true) {
            try {
                // A null future throws NullPointerException here.
                return f!!.get()
            } catch (interruptedException: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        // The interrupt flag is restored only after the wait ends, so the caller still sees that
        // an interrupt arrived.
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

/**
 * Locks on the executor so concurrent callers do not interleave shutdown calls; it waits up to
 * shutdownTimeoutMillis for queued work, then forces shutdown.
 */
fun shutdownGracefully(executorService: ScheduledExecutorService, config: SentryOptions) {
    synchronized(executorService) {
        if (!executorService.isShutdown) {
            executorService.shutdown()
        }
        try {
            if (!executorService.awaitTermination(
                    config.shutdownTimeoutMillis,
                    TimeUnit.MILLISECONDS
                )
            ) {
                executorService.shutdownNow()
            }
        } catch (e: InterruptedException) {
            // An interrupted wait still forces shutdown and sets the interrupt flag again for the
            // caller.
            executorService.shutdownNow()
            Thread.currentThread().interrupt()
        }
    }
}

/**
 * Builds a synthetic frame whose class is "_COROUTINE." plus the given name and whose method is
 * "_", taking the file and line from the exception's top frame; an empty stack trace makes the
 * index access throw.
 */
fun createArtificialFrame(funBindString: String, exception: Exception): StackTraceElement {
    val element = exception.stackTrace[0]
    return StackTraceElement(
        "_COROUTINE.$funBindString",
        "_",
        element.fileName,
        element.lineNumber
    )
}

/**
 * True for tab and the ASCII punctuation runs 0x20–0x2F, 0x3B–0x40, 0x5B–0x60 and 0x7B–0x7E;
 * digits, ':', letters, DEL and other control characters are excluded.
 */
fun isDelimiter(c: Char): Boolean {
    return (c == '\t'
            || (' ' <= c && c < '0')
            || (';' <= c && c < 'A')
            || ('[' <= c && c < 'a')
            || ('{' <= c && c < '\u007f'))
}

fun convertToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    sizeResolver: ImageSize,
    scale: ScaleMode,
    allowInexactSize: Boolean
): Bitmap {
    // Fast path that returns the drawable's own bitmap when no redraw is needed.
    if (drawable is BitmapDrawable) {
        val existingBitmap = drawable.bitmap
        // Hardware configs cannot be drawn into through a Canvas, so they and null fall back to
        // ARGB_8888.
        val newConfig = if (config != null && !BitmapConfigs.isHardware(config)) {
            config
        } else {
            Bitmap.Config.ARGB_8888
        }

        // Reuse needs an exact config match; with inexact size allowed any size passes, otherwise
        // only a scale multiplier of exactly 1.0 does.
        if (existingBitmap.config == newConfig) {
            if (allowInexactSize) {
                return existingBitmap
            }
            // The destination size is packed as width in the high and height in the low 32 bits.
            val dstSize = SizeCalculations.computeDstSize(
                existingBitmap.width,
                existingBitmap.height,
                sizeResolver,
                scale,
                ImageSize.MAX_SIZE
            )

            // Unpacks the destination size: a packed value of (100 shl 32) or 50 yields width 100
            // from shr 32 and height 50 from the low-word mask.
            val multiplier = SizeCalculations.computeSizeMultiplier(
                existingBitmap.width,
                existingBitmap.height,
                (dstSize shr 32).toInt(),
                (dstSize and 0xffffffffL).toInt(),
                scale
            )

            if (multiplier == 1.0) {
                return existingBitmap
            }
        }
    }
    val mutableDrawable = drawable.mutate()
    // A non-positive intrinsic size falls back to 512 so the created bitmap is never zero-sized.
    val width = Drawables.widthOf(mutableDrawable).let { if (it > 0) it else 512 }
    val height = Drawables.heightOf(mutableDrawable).let { if (it > 0) it else 512 }
    val dstSize = SizeCalculations.computeDstSize(width, height, sizeResolver, scale, ImageSize.MAX_SIZE)
    val dstWidth = (dstSize shr 32).toInt()
    val dstHeight = (dstSize and 0xffffffffL).toInt()
    val multiplier = SizeCalculations.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
    // With a 512x512 source and multiplier 0.5, the new bitmap is 256x256.
    val scaledWidth = FloatRounding.round(width * multiplier)
    val scaledHeight = FloatRounding.round(multiplier * height)
    val safeConfig = if (config == null || BitmapConfigs.isHardware(config)) {
        Bitmap.Config.ARGB_8888
    } else {
        config
    }

    val newBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, safeConfig)
    // The original bounds are saved and restored after drawing, so the caller's drawable keeps its
    // layout.
    val bounds = mutableDrawable.bounds
    val dstLeft = bounds.left
    val dstTop = bounds.top
    val dstRight = bounds.right
    val dstBottom = bounds.bottom
    mutableDrawable.setBounds(0, 0, scaledWidth, scaledHeight)
    mutableDrawable.draw(Canvas(newBitmap))
    mutableDrawable.setBounds(dstLeft, dstTop, dstRight, dstBottom)

    return newBitmap
}

/**
 * Applies the request's bitmap transformations in order and returns a new outcome around the final
 * bitmap; with no transformations, or a non-bitmap image that may not be converted, the input is
 * returned unchanged.
 */
suspend fun applyTransformations(
    result: DecodeOutcome,
    request: ImageLoadRequest,
    options: RequestOptions,
    eventListener: ImageEventListener,
    logger: ImageLogger?,
): DecodeOutcome {
    @Suppress("UNCHECKED_CAST")
    val transformations =
        ImageExtensions.requestExtra(request, RequestExtras.TRANSFORMATIONS) as List<BitmapTransformation>
    if (transformations.isEmpty()) {
        return result
    }
    val image = result.image
    val isBitmapImage = image is BitmapWrapper
    if (!isBitmapImage &&
        !(ImageExtensions.requestExtra(request, RequestExtras.ALLOW_CONVERSION_TO_BITMAP) as Boolean)
    ) {
        if (logger != null) {
            val level = LogLevel.Info
            if (logger.minLevel <= level) {
                ImageLogger.log(
                    "EngineInterceptor",
                    level,
                    "allowConversionToBitmap=false, skipping transformations for type " +
                        result.image::class.simpleName + '.',
                    null
                )
            }
        }
        return result
    }
    var bitmap: Bitmap
    if (image is BitmapWrapper) {
        bitmap = image.bitmap
        // A bitmap with no config is treated as ARGB_8888 when checked against the transformable
        // set.
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888
        // Bitmaps in other configs are redrawn through convertToBitmap with the options' config,
        // size and scale before transforming.
        if (config !in Drawables.TRANSFORMABLE_CONFIGS) {
            if (logger != null) {
                val level = LogLevel.Info
                if (logger.minLevel <= level) {
                    ImageLogger.log(
                        "EngineInterceptor",
                        level,
                        "Converting bitmap with config $config to apply transformations: $transformations.",
                        null
                    )
                }
            }
            bitmap = convertToBitmap(
                ImageExtensions.asDrawable(image, options.context.resources),
                ImageExtensions.optionsExtra(options, OptionsExtras.BITMAP_CONFIG) as Bitmap.Config?,
                options.size,
                options.scale,
                options.precision == SizePrecision.INEXACT
            )
        }
    } else {
        if (logger != null) {
            val level = LogLevel.Info
            if (logger.minLevel <= level) {
                ImageLogger.log(
                    "EngineInterceptor",
                    level,
                    "Converting image of type " + image::class.qualifiedName +
                        " to apply transformations: " + transformations + ".",
                    null
                )
            }
        }
        bitmap = convertToBitmap(
            ImageExtensions.asDrawable(image, options.context.resources),
            ImageExtensions.optionsExtra(options, OptionsExtras.BITMAP_CONFIG) as Bitmap.Config?,
            options.size,
            options.scale,
            options.precision == SizePrecision.INEXACT
        )
    }
    // Each transformation receives the previous one's output; ensureActive throws
    // CancellationException between steps, so a cancelled load stops before the next
    // transformation.
    for (index in transformations.indices) {
        bitmap = transformations[index].transform(bitmap)
        coroutineContext.ensureActive()
    }
    // Sampling flag, data source and disk cache key carry over from the input outcome.
    return DecodeOutcome(BitmapWrapper(bitmap), result.isSampled, result.dataSource, result.diskCacheKey)
}

fun submitSafely(service: ExecutorService, options: SentryOptions, task: String, runnable: Runnable) {
    // On a thread whose name contains "SentryReplayIntegration" the task runs inline, and
    // exceptions it throws reach the caller instead of the logger.
    if (Thread.currentThread().name.contains("SentryReplayIntegration")) {
        runnable.run()
        return
    }
    // Failures while running the task and failures while submitting it, such as rejection by a
    // shut-down executor, are logged at ERROR and not rethrown.
    try {
        service.submit(Runnable {
            try {
                runnable.run()
            } catch (throwable: Throwable) {
                options.logger.log(SentryLevel.ERROR, "Failed to execute task $task", throwable)
            }
        })
    } catch (throwable: Throwable) {
        options.logger.log(SentryLevel.ERROR, "Failed to submit task $task to executor", throwable)
    }
}

/**
 * True for 0x00–0x2F and 'J' through 0xFF; digits and ':' through 'I' are excluded, as is
 * everything above 0xFF.
 */
fun isSafeChar(c: Char): Boolean {
    return ((c >= '\u0000' && c < '0')
            || ('J' <= c && c < '\u0100'))
}

fun isAsciiDigit(c: Char): Boolean {
    // ':' directly follows '9', so the range is exactly '0'..'9'.
    return '0' <= c && c < ':'
}

/**
 * Within 0x00–0xFF this is the exact complement of isDelimiter; characters above 0xFF are false
 * for both.
 */
fun isNonDelimiter(c: Char): Boolean {
    return ((c >= '\u0000' && c < '\t')
            || ('\n' <= c && c < ' ')
            || ('0' <= c && c < ':')
            || c == ':'
            || ('a' <= c && c < '{')
            || ('A' <= c && c < '[')
            || ('\u007f' <= c && c < '\u0100'))
}

fun searchChildSubcomposition(appEnterpise: AppEnterpise): Boolean {
    return appEnterpise.isEnabled()
}

fun toJournalQuestion(model: JournalQuestionApiModel): JournalQuestion = JournalQuestion(
    id = model.id,
    question = model.question,
    lessonId = model.lessonId,
    unlockedAt = model.unlockedAt,
)

/**
 * Each prayer request's author is converted by AppUtils.toBrideTorUser; a null audio block stays
 * null.
 */
fun toPrayInfo(model: PrayInfoResponseApiModel): PrayInfo = PrayInfo(
    prayerRequests = model.prayerRequests.map { brideTor ->
        PrayInfoBrideTor(
            id = brideTor.id,
            author = AppUtils.toBrideTorUser(brideTor.author),
        )
    },
    totalCount = model.totalCount,
    audio = model.audio?.let { audio ->
        PrayInfoAudio(
            audioPath = audio.audioPath,
            audioImagePath = audio.audioImagePath,
            duration = audio.duration,
        )
    },
)

fun checkNotNull(value: Any?, errorMessage: String) {
    if (value == null) {
        throw NullPointerException(errorMessage)
    }
}

// 检查参数有效
fun checkArgumentWithLong(
    errorMessageLong: Long,
    errorMessageTemplate: String?,
    value: Boolean
) {
    // The message is formatted only when the check fails; the condition comes last in the
    // parameter list.
    require(value) { AppUtils.lenientFormat(errorMessageTemplate, errorMessageLong) }
}

fun checkState(value: Boolean, equal: String?) {
    if (!value) {
        throw IllegalStateException(equal)
    }
}

/**
 * Builds a message and never throws for a bad index; only a negative size throws. Index 5, size 3,
 * desc "index" gives "index (5) must not be greater than size (3)".
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String {
    if (index < 0) {
        return AppUtils.lenientFormat("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return AppUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
}

fun checkArgument(errorMessage: String?, value: Boolean) {
    if (!value) {
        throw IllegalArgumentException(errorMessage)
    }
}

/**
 * Valid element indexes are 0 until size, so with size 0 every index fails.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message: String
    if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        message = AppUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = AppUtils.lenientFormat("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

fun checkPositionIndex(index: Int, size: Int) {
    // Position indexes may equal size, unlike element indexes: index 3 with size 3 passes.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // Requires 0 ≤ start ≤ end ≤ size; the message blames start first, then end, then their order.
    // Start 4, end 2, size 5 gives "end index (2) must not be less than start index (4)".
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    AppUtils.lenientFormat(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                } else {
                    badPositionIndex(end, size, "end index")
                }
            } else {
                badPositionIndex(start, size, "start index")
            }
        )
    }
}

// True unless the byte is a UTF-8 continuation byte (0x80..0xBF).
public fun isNotTrailingByte(foo: Byte) = foo > -65
