/*
 * Runs one of twelve actions on its argument, picked by mode; each branch casts target and value
 * to its own types, so a mismatched pair throws ClassCastException.
 */
package analytics2

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import `in`.ViewSize
import io.sentry.SpanStatus
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.capture.e
import io.sentry.android.replay.r
import io.sentry.g1_2
import io.sentry.protocol.n
import io.sentry.protocol.p
import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.ProducerScope
import n1.d
import n1.f
import n1.h
import okhttp3.Response

// Single-argument callback whose behaviour is picked by mode.
class ReplayCallback(val target: Any?, val mode: Int): Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when(mode) {
        0 -> {
            // true sends the upload marker and false the retry-limit marker, both through trySend,
            // which does not suspend.
            val err = if ((value as Boolean)) "#!upload"
            else "#!maxRetryAttemptReached"
            val worker = target as TagApiModelSerializer
            worker.uploadChannel.trySend(err)
            Unit
        }
        // Returns whether target was in the list and got removed.
        1 -> (value as ArrayList<Any?>).remove(target)
        2 -> {
            // A 300x120 layout stores ViewSize(300, 120).
            val coordinates = value as LayoutCoordinates
            (target as MutableState<ViewSize>).value = ViewSize(coordinates.size.width, coordinates.size.height)
        }
        3 -> {
            val date = value as Date
            val target = target as ReplayIntegration
            val sessionCaptureStrategy = target.l
            if (sessionCaptureStrategy != null) {
                // j() plus one is passed to l, so 4 becomes 5; the !! throws if j() returns null.
                val currentSegment: Int = (sessionCaptureStrategy as e).j()!! + 1
                (sessionCaptureStrategy as e).l(currentSegment)
            }
            // target.l is read again, so a null here skips only m(date).
            val sessionCaptureStrategy2 = target.l
            if (sessionCaptureStrategy2 != null) {
                (sessionCaptureStrategy2 as e).m(date)
            }
            Unit
        }
        4 -> {
            val target = target as r
            target.b
                .a()
                .use { hierarchyScope ->
                    val emptyList = target.d
                    // use closes the scope from b.a() even on exception; the filled target.d is
                    // returned.
                    emptyList.addAll(value as ArrayList<View>)
                    emptyList
                }
        }
        5 -> {
            val span = value as g1_2
            val target = target as List<*>
            // Joins with the default ", " separator, and only when entries exist.
            if (target.isNotEmpty()) {
                span.p(target.joinToString { it.toString() }, "proxies")
            }
            Unit
        }
        6 -> {
            val span = value as g1_2
            val response = target as Response
            span.p(response.code, "http.response.status_code")
            // Keeps any status set earlier; otherwise derives one from the HTTP code.
            if (span.getStatus() == null) {
                span.a(SpanStatus.fromHttpStatusCode(response.code))
            }
            Unit
        }
        // toLong truncates, so 2.9 becomes 2.
        7 -> {
            (target as n).h = (value as Number).toLong()
        }
        8 -> {
            (target as p).d = (value as Number).toLong()
        }
        9 -> {
            // The cast only checks value's type; the producer closes without a cause.
            value as lf.b
            (target as ProducerScope<*>).close(null)
            Unit
        }
        10 -> {
            val options = value as h
            val config = target as f
            // Insertion order is kept: with only a and d set, the result is {SESSIONS,
            // SCREEN_VIEWS}.
            val eventTypes = LinkedHashSet<d>()
            if (options.a) {
                eventTypes.add(d.SESSIONS)
            }
            if (options.b) {
                eventTypes.add(d.APP_LIFECYCLES)
            }
            if (options.c) {
                eventTypes.add(d.DEEP_LINKS)
            }
            if (options.d) {
                eventTypes.add(d.SCREEN_VIEWS)
            }
            // Replaces t with the new set rather than adding to it.
            config.t = eventTypes
        }
        else -> {
            (target as s1.b).g = value as p1.c
        }
    }
}
