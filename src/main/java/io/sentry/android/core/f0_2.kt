/*
 * Gathers several unrelated callbacks behind one class. The kind given at construction is its only
 * state, and it picks the branch each override runs; any kind a method does not list falls to that
 * method's else branch. Together the overrides encode payloads to UTF-8 bytes, filter error
 * events, pick component factories, read package metadata, build default objects, set up a scope
 * and route task failures.
 */
package io.sentry.android.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log

import com.lanrilio.DuomoApp
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.play_billing.s1_2
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import io.sentry.exception.SentryHttpClientException
import io.sentry.f5
import io.sentry.g0_2
import io.sentry.n4_2
import io.sentry.o3_2
import io.sentry.q5_2
import io.sentry.u4_2
import io.sentry.v3_2
import io.sentry.y0_2

import app.result.ExceptionResult
import app.result.ResultFailure

import components.CacheRequest
import crashes.CrashReporter
import defaults.DefaultValues
import factories.InstanceFactory
import httpclient.RequestTimeoutError
import reportjson.ReportJson
import reports.ReportPayload
import reporttransport.ReportTransport
import sessions.SessionEventKind
import sessions.SessionRecord
import sessions.SessionRecords
import tasks.FailureListener
import tasks.TaskListener
import timeouts.TimeoutError
import transforms.PayloadTransform

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Collections
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import kotlin.text.Charsets

public class f0_2 : io.sentry.android.core.util.a_2, io.sentry.util.d, v3_2, o3_2, TaskListener, InstanceFactory,
    FailureListener, PayloadTransform, f5 {
    @JvmField
    public val kind: Int

    /**
     * Kind is never validated, so an unexpected value silently takes each method's else branch.
     */
    public constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The owner argument is not stored; only kind is kept.
     */
    public constructor(owner: Any?, kind: Int) {
        this.kind = kind
    }

    /**
     * Does nothing, so the exception is discarded.
     */
    override fun a(e: Exception) {}

    /**
     * Kind 15 expects a ReportPayload and every other kind expects a SessionRecord; any other
     * input type throws ClassCastException at the cast.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            15 -> {
                val report = o as ReportPayload
                ReportTransport.instance.javaClass
                return ReportJson.encoder.encode(report).toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                val record = o as SessionRecord
                val s = SessionRecords.encoder.encode(record)
                SessionEventKind.SESSION_START
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
                return s.toByteArray(Charsets.UTF_8)
            }
        }
    }

    // Drops HTTP client errors and network failures that concern the media host.
    public fun b(event: n4_2, hint: g0_2): n4_2? {
        DuomoApp.stable
        // Example: a SentryHttpClientException is always dropped. An UnknownHostException is
        // dropped only if its message mentions the media host. Any other throwable, or none at
        // all, keeps the event, since a null throwable fails every is-check.
        val throwable = event.a()
        val drop: Boolean
        if (throwable is SentryHttpClientException) {
            drop = true
        } else if (throwable !is SocketTimeoutException && throwable !is RequestTimeoutError &&
            throwable !is TimeoutError && throwable !is UnknownHostException
        ) {
            drop = false
        } else {
            val message = event.a()?.message
            // A null message counts as empty and so never matches; the match is case-sensitive.
            drop = (message ?: "").contains("mediastore.example", false)
        }
        if (drop) {
            return null
        }
        return event
    }

    /**
     * Kinds 18, 19, 21 and 22 map to their own registrar factories; every other kind uses
     * TransportRegistrar.a.
     */
    override fun create(container: CacheRequest): Any? {
        return when (kind) {
            18 -> FirebaseSessionsRegistrar.b(container)
            19 -> FirebaseSessionsRegistrar.a(container)
            21 -> TransportRegistrar.c(container)
            22 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    /**
     * Both branches look up this app's own ApplicationInfo. Kind 0 takes its flags from
     * androidx.core.text.util.b.d(), while the others pass 128, the GET_META_DATA flag. Any
     * Throwable, including an unknown package, yields null.
     */
    override fun d(context: Context): Any? {
        when (kind) {
            0 -> {
                var info: ApplicationInfo? = null
                try {
                    info = context.packageManager
                        .getApplicationInfo(context.packageName, androidx.core.text.util.b.d())
                } catch (e: Throwable) {
                }
                return info
            }
            else -> {
                var info: ApplicationInfo? = null
                try {
                    info = context.packageManager.getApplicationInfo(context.packageName, 128)
                } catch (e: Throwable) {
                }
                return info
            }
        }
    }

    override fun e(options: q5_2) {
        val androidOptions = options as SentryAndroidOptions
        x0_2.b
    }

    override fun f(): Any? {
        when (kind) {
            2 -> {
                var s: String?
                try {
                    // Keeps only the model's first space-separated word; for example "Pixel 7"
                    // gives "Pixel".
                    s = Build.MODEL.split(" ")[0]
                } catch (e: Throwable) {
                    u4_2.DEBUG
                    s = null
                }
                return s
            }
            // A daemon timer does not keep the JVM alive at shutdown.
            3 -> return Timer(true)
            6 -> {
                // Seeds a zero counter for every reason and category pair, so the map holds
                // reasons × categories entries. Wrapping it as unmodifiable fixes the key set, but
                // each AtomicLong can still be incremented in place.
                val map = ConcurrentHashMap<io.sentry.clientreport.c, AtomicLong>()
                for (reason in io.sentry.clientreport.d.values()) {
                    for (category in io.sentry.m.values()) {
                        map.put(io.sentry.clientreport.c(reason.reason, category.category), AtomicLong(0L))
                    }
                }
                return Collections.unmodifiableMap(map)
            }
            else -> return DefaultValues.create()
        }
    }

    /**
     * Kind 5 passes io.sentry.protocol.t.b to scope.m; every other kind hands scope.H a new
     * io.sentry.cache.a_2 built from this scope with 2.
     */
    override fun h(scope: y0_2) {
        when (kind) {
            5 -> {
                scope.m(io.sentry.protocol.t.b)
                return
            }
            else -> {
                scope.H(io.sentry.cache.a_2(scope, 2))
                return
            }
        }
    }

    /**
     * i5_2.l wraps the exception. A ResultFailure goes to the s1_2.e handler if one is set and is
     * otherwise dropped; any other result is recorded by CrashReporter.
     */
    override fun onFailure(it: Exception) {
        val error: ExceptionResult = i5_2.l(it)
        if (error is ResultFailure) {
            val handler = s1_2.e
            if (handler != null) {
                handler.invoke(error.exception)
            }
            return
        }
        CrashReporter.instance().record(error.exception)
    }
}
