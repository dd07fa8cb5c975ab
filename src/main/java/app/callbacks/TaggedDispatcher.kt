/*
 * Acts as one callback object that many library and app interfaces can hold. The integer kind
 * picks the branch each method takes and fixes what the two untyped fields must contain. Every
 * method casts first and second to the types its branch expects, so an instance built with a kind
 * that does not match its payload fails with ClassCastException only when the callback fires. Most
 * methods pass their arguments on unchanged to another object or a static helper, and no method
 * keeps state between calls.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import androidx.collection.ArrayMap
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import app.audio.AudioEvent
import app.audio.AudioFocusListener
import app.components.CacheRequest
import app.nav.NavItem
import app.platform.LabeledValue
import app.state2.StateCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.f0_2
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.i1_2
import io.sentry.k3_2
import io.sentry.o3_2
import io.sentry.q5_2
import io.sentry.t1_2
import io.sentry.y0_2
import io.sentry.z1_2
import io.sentry.z5
import kotlinx.coroutines.Deferred
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 * One callback object for several listener, resolver and task interfaces; [kind] selects the
 * behaviour and what [first] and [second] hold.
 */
class TaggedDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) :
    AudioFocusListener, NavItem, ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    OnCompleteListener<Any?>, StateCallback, ArticlePreviewApiModelCompanion,
    t1_2, k3_2, o3_2, io.sentry.instrumentation.file.a_2 {

    /**
     * Calls z() on second only when the given value is the very object in first (kind 19), the e
     * field of first (kind 24), or, for any other kind, equal to the g field of the
     * SentryNavigationListener in first; otherwise nothing happens.
     */
    override fun b(current: i1_2) {
        when (this.kind) {
            19 -> if (current === this.first as z5) {
                (this.second as y0_2).z()
            }
            24 -> if (current === (this.first as io.sentry.android.core.internal.gestures.f).e) {
                (this.second as y0_2).z()
            }
            else -> if (current == (this.first as SentryNavigationListener).g) {
                (this.second as y0_2).z()
            }
        }
    }

    /**
     * Pairs the label in first with text chosen by the a field of the f0_2 in second; the
     * container must supply a Context.
     */
    override fun create(container: CacheRequest): LabeledValue {
        val dest = this.first as String
        val facade = this.second as f0_2
        val context = container.get(Context::class.java) as Context
        val value = when (facade.a) {
            // Code 25 gives the target SDK as text, so 34 becomes "34"; code 26 does the same for
            // the minimum SDK, and missing application info gives an empty string.
            25 -> {
                val applicationInfo = context.applicationInfo
                if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
            }
            26 -> {
                val applicationInfo = context.applicationInfo
                if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
            }
            // Features are tested in this order, so a device reporting both television and watch
            // is labelled "tv"; a device with none of the four gives an empty string.
            27 -> when {
                context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                else -> ""
            }
            else -> {
                // Any other code reports this app's installer through FirebaseCommonRegistrar.a,
                // or an empty string when none is recorded.
                val installerPackageName =
                    context.packageManager.getInstallerPackageName(context.packageName)
                if (installerPackageName != null) {
                    FirebaseCommonRegistrar.a(installerPackageName)
                } else {
                    ""
                }
            }
        }
        return LabeledValue(dest, value)
    }

    /**
     * Sends each event to first, then to second; if first throws, second is never called.
     */
    override fun onEvent(event: AudioEvent) {
        (this.first as AudioFocusListener).onEvent(event)
        (this.second as AudioFocusListener).onEvent(event)
    }

    /**
     * Tries f0() on the reader held by second, then e0() after any exception, then g0(); an
     * exception from g0() reaches the caller.
     */
    override fun i(): Any? {
        return try {
            ((this.second as z1_2).b_2 as io.sentry.vendor.gson.stream.a_2).f0()
        } catch (e: Exception) {
            try {
                ((this.second as z1_2).b_2 as io.sentry.vendor.gson.stream.a_2).e0()
            } catch (e2: Exception) {
                ((this.second as z1_2).b_2 as io.sentry.vendor.gson.stream.a_2).g0()
            }
        }
    }

    /**
     * Builds a new object from target and both fields; kinds 20 and 23 pass it to target.I, and
     * any other kind stores what target.H returns in first's a_3 field.
     */
    override fun h(target: y0_2) {
        when (this.kind) {
            20 -> target.I(
                io.sentry.android.core.g(
                    this.first as ActivityLifecycleIntegration, target,
                    this.second as i1_2
                )
            )
            23 -> target.I(
                androidx.media3.exoplayer.hls.a_2(
                    this.first as io.sentry.android.core.internal.gestures.f, target,
                    this.second as i1_2, 12
                )
            )
            else -> (this.first as io.sentry.android.replay.util.c).a_3 = target.H(
                io.sentry.util.l(target, this.second as q5_2, 0)
            )
        }
    }

    /**
     * Kind 26 returns what read gives for the array in second. Kind 27 stores one read value in
     * the AtomicInteger, -1 included, and returns 1, or 0 when the value was -1. Any other kind
     * writes the whole array and returns its length, so a 512-byte array gives 512.
     */
    override fun call(): Any {
        return when (this.kind) {
            26 -> (this.first as io.sentry.instrumentation.file.d).a.read(this.second as ByteArray)
            27 -> {
                val buffer = this.second as AtomicInteger
                val byte = (this.first as io.sentry.instrumentation.file.d).a.read()
                buffer.set(byte)
                if (byte != -1) 1 else 0
            }
            else -> {
                val data = this.second as ByteArray
                (this.first as io.sentry.instrumentation.file.e).a.write(data)
                data.size
            }
        }
    }

    /**
     * Kind 13 links completer to the Deferred in first, with second passed along; other kinds pass
     * the Executor and function instead. CallbackToFutureAdapter uses the returned object as the
     * future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (this.kind) {
            13 -> androidx.privacysandbox.ads.adservices.java.internal.a(
                this.first as Deferred<*>,
                this.second, completer
            )
            else -> androidx.work.c(
                this.first as Executor,
                this.second as Function0<Any?>, completer
            )
        }
    }

    /**
     * Returns the same task, so a continuation chained on it sees the original result or failure.
     */
    override fun onTaskDone(task: Task<Any?>): Any {
        val registrar = this.first as com.google.firebase.messaging.j
        val name = this.second as String
        // The lock keeps this removal from interleaving with other code that synchronizes on the
        // same registrar.
        synchronized(registrar) {
            (registrar.b as ArrayMap<Any?, Any?>).remove(name)
            return task
        }
    }

    /**
     * Passes the Intent in second to first's a method whatever the task's outcome; the task itself
     * is not read.
     */
    override fun onComplete(task: Task<Any?>) {
        (this.first as com.google.firebase.messaging.h).a(this.second as Intent)
    }

    /**
     * Runs after a batch of listener events has been sent, handing the collector, the Player, the
     * listener and the flags to DefaultAnalyticsCollector.A.
     */
    override fun invoke(single: Any?, set: FlagSet) {
        val player = this.second as Player
        val listener = single as AnalyticsListener
        val event = set
        DefaultAnalyticsCollector.A(this.first as DefaultAnalyticsCollector, player, listener, event)
    }

    /**
     * First always holds the event time, and kind picks the type of second, such as
     * PlaybackParameters for 2 or VideoSize for 11; any unlisted kind, such as 5 or 12, treats
     * second as a CueGroup.
     */
    override fun invoke(single: Any?) {
        val t = this.first
        val combined = this.second
        val listener = single as AnalyticsListener
        when (this.kind) {
            2 -> DefaultAnalyticsCollector.I(
                t as AnalyticsListener.EventTime, combined as PlaybackParameters, listener
            )
            3 -> DefaultAnalyticsCollector.a(
                t as AnalyticsListener.EventTime,
                combined as TrackSelectionParameters, listener
            )
            4 -> DefaultAnalyticsCollector.d0(
                t as AnalyticsListener.EventTime, combined as Player.Commands,
                listener
            )
            6 -> DefaultAnalyticsCollector.h(
                t as AnalyticsListener.EventTime, combined as AudioAttributes,
                listener
            )
            7 -> DefaultAnalyticsCollector.E(
                t as AnalyticsListener.EventTime, combined as Metadata, listener
            )
            8 -> DefaultAnalyticsCollector.v(
                t as AnalyticsListener.EventTime, combined as Tracks, listener
            )
            9 -> DefaultAnalyticsCollector.M(
                t as AnalyticsListener.EventTime, combined as List<*>, listener
            )
            10 -> DefaultAnalyticsCollector.w(
                t as AnalyticsListener.EventTime, combined as DeviceInfo, listener
            )
            11 -> DefaultAnalyticsCollector.o(
                t as AnalyticsListener.EventTime, combined as VideoSize, listener
            )
            else -> DefaultAnalyticsCollector.l0(
                t as AnalyticsListener.EventTime, combined as CueGroup,
                listener
            )
        }
    }
}
