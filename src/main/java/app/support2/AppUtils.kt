/*
 * Groups stateless helpers: buffer copying, read-only collection snapshots, a Compose flow
 * collector, a date parser, C-style byte escaping, Sentry trace assembly, reflective window lookup
 * and executor wrapping. The date parser is the only multi-step path. parseHttpDate hands each
 * token to handleToken, which fills the first still-empty field of one shared DateFields. It then
 * expands two-digit years, runs requireFound on each field and checks ranges before building the
 * result.
 */
package app.support2

import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.auth.ConfigLambda
import app.callbacks.TaggedDispatcher
import app.util.SharedUtils
import com.google.android.gms.internal.measurement.c5
import com.google.common.util.concurrent.h0_2
import com.google.common.util.concurrent.i0_2
import com.google.common.util.concurrent.l0_2
import dk.StringCursor
import factory.PlatformHolder
import ff.AnnotatedText
import io.sentry.a1_2
import io.sentry.android.replay.c0_2
import io.sentry.android.replay.util.c
import io.sentry.d
import io.sentry.f6_2
import io.sentry.g1_2
import io.sentry.j2_2
import io.sentry.protocol.t
import io.sentry.w5_2
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import mj.ApiHolder
import pk.DateFields
import pk.Month
import pk.ParsedDate
import pk.TimeZoneHolder
import qo.LoggerFactory
import qo.TimeoutLogger
import rl.LazySerializer
import so.ActivityUtil
import wl.Continuation
import xj.DateParseException
import xj.DateToken

object AppUtils {
    const val FLAG_A = 0
    const val FLAG_B = 0
    const val FLAG_C = 0
    const val FLAG_D = 0
    const val FLAG_E = 0
    const val FLAG_F = 0

    /**
     * trySend never suspends; if the channel is full or closed the value is not delivered, and the
     * failed result is read but not acted on.
     */
    fun offerSafely(ch: SendChannel<SharedUtils>, value: SharedUtils) {
        ch.trySend(value).isSuccess
    }

    fun transferBytes(src: ByteBuffer, dst: ByteBuffer, max: Int): Int {
        // Caps the copy at the smallest of max and both remaining counts; e.g. src 10 left, dst 4
        // left, max 8 gives 4, and src's position advances by 4.
        val toRead = minOf(max, src.remaining(), dst.remaining())
        if (toRead == src.remaining()) {
            dst.put(src)
        } else {
            // put(src) copies everything left in src, so src's limit is narrowed to exactly toRead
            // bytes and restored afterwards, which keeps dst from overflowing and leaves src's
            // tail unread.
            val oldLimit = src.limit()
            src.limit(src.position() + toRead)
            dst.put(src)
            src.limit(oldLimit)
        }
        return toRead
    }

    /**
     * Sizes above one are copied into a new ArrayList before wrapping, so later changes to the
     * argument don't show through; sizes 0 and 1 use the fixed empty and singleton lists.
     */
    fun <T> immutableList(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> Collections.singletonList(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }

    /**
     * Same snapshot rule; LinkedHashMap keeps the argument's iteration order.
     */
    fun <K, V> immutableMap(map: Map<K, V>): Map<K, V> = when (map.size) {
        0 -> emptyMap()
        1 -> { val entry: Map.Entry<K, V> = map.entries.first(); Collections.singletonMap(entry.key, entry.value) }
        else -> Collections.unmodifiableMap(LinkedHashMap(map))
    }

    fun applySamplingRate(
        options: d?,
        sampled: Boolean?,
        fallbackRate: Double?,
        tracesSampleRate: Double?
    ): d {
        // Always returns a non-null object, building one from j2_2.a when options is null.
        val configuredOptions = options ?: d(j2_2.a)

        if (configuredOptions.d == null) {
            // Resolved only while d is null, from tracesSampleRate, c (or fallbackRate when c is
            // null) and sampled, so an existing d is never overwritten.
            val resolvedRate = PlatformHolder.resolveRate(tracesSampleRate, configuredOptions.c ?: fallbackRate, sampled)
            // The rate is only stored while the options are still mutable.
            if (configuredOptions.f) {
                configuredOptions.d = resolvedRate
            }
        }

        // This comes after the write above, because clearing f first would make that write skip.
        if (configuredOptions.f && configuredOptions.g) {
            configuredOptions.f = false
        }

        return configuredOptions
    }

    @Composable
    fun <T> collectAsEffect(
        flow: Flow<T>,
        key: Any? = Unit,
        context: CoroutineContext = EmptyCoroutineContext,
        block: (T) -> Unit
    ) {
        // LaunchedEffect cancels the running collection and restarts it whenever key changes; with
        // the default Unit it collects once for as long as the call stays composed, running block
        // for each emission in turn.
        LaunchedEffect(key) {
            withContext(context) {
                flow.collect { block(it) }
            }
        }
    }

    fun checkFrame(frame: Continuation<*>) {
        // No-op hook.
    }

    fun parseHttpDate(s: String): ParsedDate {
        val scanner = StringCursor(s)
        val fields = DateFields()

        // Scan through the input prefix.
        scanner.skip(ConfigLambda(19))
        while (scanner.position < s.length) {
            if (scanner.matches(ConfigLambda(20))) {
                val tokenStart = scanner.position
                scanner.skip(ConfigLambda(21))
                val token = s.substring(tokenStart, scanner.position)
                fields.handleToken(token)
                scanner.skip(ConfigLambda(22))
            }
        }

        // Two-digit years: 70-99 become 19xx, 0-69 become 20xx.
        val parsedYear = fields.year
        // E.g. a year token of 94 becomes 1994 and then passes the 1601 bound below, which is only
        // checked after this expansion.
        if (parsedYear != null && parsedYear in (70..99)) {
            fields.year = 1900 + fields.year!!
        } else if (parsedYear != null && parsedYear in (0..69)) {
            fields.year = 2000 + fields.year!!
        }

        // Missing fields are reported before any range check; hours, minutes and seconds all
        // report as time.
        requireFound(fields.dayOfMonth, s, "day-of-month")
        requireFound(fields.month, s, "month")
        requireFound(fields.year, s, "year")
        requireFound(fields.hours, s, "time")
        requireFound(fields.minutes, s, "time")
        requireFound(fields.seconds, s, "time")

        val dayOfMonth = fields.dayOfMonth
        if (dayOfMonth == null || dayOfMonth !in (1..31)) throw DateParseException(s, "day-of-month not in [1,31]")
        if (fields.year!! < 1601) throw DateParseException(s, "year >= 1601")
        if (fields.hours!! > 23) throw DateParseException(s, "hours > 23")
        if (fields.minutes!! > 59) throw DateParseException(s, "minutes > 59")
        if (fields.seconds!! > 59) throw DateParseException(s, "seconds > 59")

        // requireFound has thrown on any null field by now; month needs no range check because it
        // only comes from Month.all.
        return TimeZoneHolder.toParsedDate(
            fields.seconds!!,
            fields.minutes!!,
            fields.hours!!,
            fields.dayOfMonth!!,
            fields.month!!,
            fields.year!!
        )
    }

    // Tries the token as time, day of month, month and year, in that order; the first match wins.
    private fun DateFields.handleToken(token: String) {
        // The three time parts are assigned together and only after every step through
        // SECOND_FIRST_DIGIT matches, so a token that stops earlier leaves them unset and falls
        // through to the day check.
        if (hours == null || minutes == null || seconds == null) {
            val timeCursor = StringCursor(token)
            val hourStart = timeCursor.position
            if (timeCursor.accept(DateToken.HOUR_FIRST_DIGIT)) {
                timeCursor.accept(DateToken.HOUR_SECOND_DIGIT)
                val hour = token.substring(hourStart, timeCursor.position).toInt()
                if (timeCursor.accept(DateToken.HOUR_COLON)) {
                    val minuteStart = timeCursor.position
                    if (timeCursor.accept(DateToken.MINUTE_FIRST_DIGIT)) {
                        timeCursor.accept(DateToken.MINUTE_SECOND_DIGIT)
                        val minute = token.substring(minuteStart, timeCursor.position).toInt()
                        if (timeCursor.accept(DateToken.MINUTE_COLON)) {
                            val secondStart = timeCursor.position
                            if (timeCursor.accept(DateToken.SECOND_FIRST_DIGIT)) {
                                timeCursor.accept(DateToken.SECOND_SECOND_DIGIT)
                                val second = token.substring(secondStart, timeCursor.position).toInt()
                                if (timeCursor.accept(DateToken.TIME_SUFFIX)) {
                                    timeCursor.skip(DateToken.TIME_SUFFIX_CONSUME)
                                }
                                hours = hour
                                minutes = minute
                                seconds = second
                                return
                            }
                        }
                    }
                }
            }
        }

        if (dayOfMonth == null) {
            val dayCursor = StringCursor(token)
            val dayStart = dayCursor.position
            // Once DAY_FIRST_DIGIT is accepted the day is set whatever follows, and the return
            // keeps this token from also setting month or year.
            if (dayCursor.accept(DateToken.DAY_FIRST_DIGIT)) {
                dayCursor.accept(DateToken.DAY_SECOND_DIGIT)
                val day = token.substring(dayStart, dayCursor.position).toInt()
                if (dayCursor.accept(DateToken.DAY_SEPARATOR)) {
                    dayCursor.skip(DateToken.DAY_SEPARATOR_CONSUME)
                }
                dayOfMonth = day
                return
            }
        }

        // Month.all is scanned in order and the first name that starts the token, ignoring case,
        // wins.
        if (month == null && token.length >= 3) {
            for (m in Month.all) {
                if (token.startsWith(m.name, true)) {
                    month = m
                    return
                }
            }
        }

        if (year == null) {
            val yearCursor = StringCursor(token)
            val yearDigitsStart = yearCursor.position
            // Two DIGIT matches are required or the token is dropped; up to two PAD_CHAR matches
            // may then extend the parsed number.
            for (i in 0..1) {
                if (!yearCursor.accept(DateToken.DIGIT)) return
            }
            for (i in 0..1) {
                yearCursor.accept(DateToken.PAD_CHAR)
            }
            val parsed = yearCursor.text.substring(yearDigitsStart, yearCursor.position).toInt()
            if (yearCursor.accept(DateToken.YEAR_SUFFIX)) {
                yearCursor.skip(DateToken.YEAR_SUFFIX_CONSUME)
            }
            year = parsed
        }
    }

    // Escapes bytes C-style; other non-printable bytes become three octal digits.
    fun escapeBytes(input: c5): String {
        val result = StringBuilder(input.d())
        for (i in 0 until input.d()) {
            val c = input.a(i).toInt()
            when (c) {
                '\\'.code -> result.append("\\\\")
                '\''.code -> result.append("\\'")
                '"'.code -> result.append("\\\"")
                '\b'.code -> result.append("\\b")
                0x0C -> result.append("\\f")
                0x0A -> result.append("\\n")
                0x0D -> result.append("\\r")
                0x09 -> result.append("\\t")
                0x0B -> result.append("\\v")
                0x07 -> result.append("\\a")
                else -> {
                    // Bytes outside 0x20 to 0x7e become a backslash and three octal digits from
                    // bits 7-6, 5-3 and 2-0; e.g. 0x1B gives 0, 3, 3, written as \033.
                    if (c < 0x20 || c > 0x7e) {
                        result.append('\\')
                        result.append('0' + ((c ushr 6) and 3))
                        result.append('0' + ((c ushr 3) and 7))
                        result.append('0' + (c and 7))
                    } else {
                        result.append(c.toChar())
                    }
                }
            }
        }
        return result.toString()
    }

    fun getLogger(name: String): TimeoutLogger {
        val LOGGER = LoggerFactory.getLogger(name)
        return LOGGER
    }

    fun requireFound(
        value: Any?,
        source: String,
        field: String
    ) {
        // Lets parseHttpDate check each field in one line; e.g. a null month throws with Could not
        // find month.
        if (value == null) {
            throw DateParseException(source, "Could not find $field")
        }
    }

    fun createSentryTrace(
        sentryHub: a1_2,
        requestUrl: String,
        baggageHeaders: MutableList<String>,
        span: g1_2?
    ): ApiHolder? {
        val options = sentryHub.options
        // if no sentry trace should be attached, we return null for the whole trace
        if (!options.isTraceSampling || !ActivityUtil.matchesTargets(requestUrl, options.tracePropagationTargets)) {
            return null
        }
        val traceOptions = sentryHub.options

        // if span is available, use it as the sentry-trace
        if (span?.h() == false) {
            val propagationContext = span.b()
            val baggage = span.n(baggageHeaders)
            var traceParent: ApiHolder? = null
            if (traceOptions.isPropagateTraceparent) {
                val spanContext = span.u()
                traceParent = ApiHolder(spanContext.a, spanContext.b_2, propagationContext.c, 15)
            }
            return ApiHolder(propagationContext, baggage, traceParent, 17)
        }

        // else, we capture the sentry trace from the current hub scope
        val tracingValues = c()
        // The dispatcher gets this holder and the options through o; whatever it leaves in a_3
        // decides the branch below, and a null there yields no trace.
        tracingValues.a_3 = null
        sentryHub.o(TaggedDispatcher(tracingValues, traceOptions, 29))
        val autoTracingValues = tracingValues.a_3 as ApiHolder?
        if (autoTracingValues != null) {
            val samplingRate = autoTracingValues.sampling as d
            val traceId = autoTracingValues.meta as f6_2
            val spanId = autoTracingValues.traceId as t
            val baggage = AnnotatedText.fromBaggage(samplingRate, baggageHeaders)
            val traceContext = w5_2(spanId, traceId, null)
            var traceParent: ApiHolder? = null
            if (traceOptions.isPropagateTraceparent) {
                traceParent = ApiHolder(spanId, traceId, null, 15)
            }
            return ApiHolder(traceContext, baggage, traceParent, 17)
        }

        // no spans and no sentry-trace, we return null for the whole trace
        return null
    }

    fun equalsNullSafe(a: Any?, b: Any?): Boolean =
        a === b || a != null && a.equals(b)

    fun findWindow(view: View): Window? {
        val rootView = view.rootView
        // Returns null unless c0_2.a's lazy class matches the root view and c0_2.b's lazy field
        // resolved; only then is the field read from the root view.
        val decorViewClass = (c0_2.a as LazySerializer<*>).value as Class<*>?
        if (decorViewClass != null && decorViewClass.isInstance(rootView)) {
            val windowField = (c0_2.b as LazySerializer<*>).value as Field?
            if (windowField != null) {
                return windowField.get(rootView) as Window?
            }
        }
        return null
    }

    fun wrapExecutor(executor: ExecutorService): h0_2 {
        // The ScheduledExecutorService check must come before the fallback, since such an executor
        // is also a plain ExecutorService and would otherwise be wrapped in i0_2 instead of l0_2.
        return if (executor is h0_2) executor else if (executor is ScheduledExecutorService) l0_2(
            executor
        ) else i0_2(executor)
    }

}
