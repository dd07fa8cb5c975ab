/*
 * Runs one of many deferred actions on a single stored target, chosen by an integer kind that is
 * fixed when the object is built. The general constructor takes the target and the kind, and the
 * other two always set kind 23 or 27 and keep only the watchdog or the observer as the target.
 * run() reads both fields once and switches on the kind. Most cases hand the target to a static
 * method elsewhere. A few carry their logic inline: saving a deque to shared preferences,
 * attaching a Compose overlay, flushing marked cache values to a writer, and deleting stale files.
 */
package androidx.compose.material.ripple;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.e;
import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.core.app.FrameMetricsAggregator;
import androidx.core.util.Consumer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.area.WindowAreaPresentationSessionCallback;
import androidx.window.area.WindowAreaSessionCallback;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;
import androidx.work.ListenableFutureKt;

import com.appsflyer.AFLogger;
import com.appsflyer.internal.n;
import com.lanrilio.ui.main.MainActivity;
import com.google.firebase.messaging.i0_2;
import com.google.firebase.messaging.u;
import com.google.firebase.messaging.v;
import com.microsoft.clarity.g.X;
import com.microsoft.clarity.i.P;
import com.microsoft.clarity.i.q_2;

import app.overlay.OverlayController;

import store.CacheEntryMap;
import store.CacheWriter;

import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.d0_2;
import io.sentry.android.core.e0_2;
import io.sentry.android.core.g0_2;
import io.sentry.android.core.i;
import io.sentry.android.core.s;
import io.sentry.internal.modules.f;
import io.sentry.w3_2;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import util.Closeables;

import snapshot.CacheSnapshotTask;
import metadata.CacheRequest;
import svg.render.MetricsHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

public final class a_2 implements Runnable {
    /**
     * Selects the branch of run() that executes; the values 0 through 28 each have their own case,
     * and any other value, including a negative one, falls to the default branch.
     */
    public final int a;
    /**
     * Each branch casts this target to its own type, so a kind paired with a target of another
     * type fails with ClassCastException only when run() executes.
     */
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    /**
     * Always sets kind 23, so run() stamps the current uptime into the watchdog's h field and
     * clears its i flag.
     */
    public a_2(io.sentry.android.core.a_2 watchdog, androidx.media3.extractor.a_2 marker) {
        this.a = 23;
        this.b = watchdog;
    }

    /**
     * Always sets kind 27 and keeps the observer as the target; run() removes it from the process
     * lifecycle, and does nothing if it is null.
     */
    public a_2(e0_2 owner, d0_2 observer) {
        this.a = 27;
        this.b = observer;
    }

    @Override
    public final void run() {
        int which = this.a;
        Object obj = this.b;
        switch (which) {
            case 0:
                RippleHostView.a((RippleHostView) obj);
                return;
            case 1:
                Actual_androidKt.a((Function0) obj);
                return;
            case 2:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) obj);
                return;
            case 3:
                TextInputServiceAndroid.a((TextInputServiceAndroid) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) obj);
                return;
            case 5:
                AdsMediaSource.d((AdsMediaSource) obj);
                return;
            case 6:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) obj);
                return;
            case 7:
                WindowAreaControllerImpl.c((WindowAreaPresentationSessionCallback) obj);
                return;
            case 8:
                WindowAreaControllerImpl.b((WindowAreaSessionCallback) obj);
                return;
            case 9:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b((WindowAreaControllerImpl.RearDisplaySessionConsumer) obj);
                return;
            case 10:
                ExtensionWindowBackendApi0.a((Consumer) obj);
                return;
            case 11:
                ListenableFutureKt.e((Job) obj);
                return;
            case 12:
                AFLogger.a((Function1) obj);
                return;
            case 13:
                v prefsStore = (v) obj;
                // Holds the deque's monitor for the whole join and write, so code that also locks
                // this deque cannot change it mid-iteration or interleave two saves.
                synchronized (prefsStore.d) {
                    SharedPreferences.Editor editor = ((SharedPreferences) prefsStore.b_2).edit();
                    String key = (String) prefsStore.a;
                    // The separator follows every item, including the last: items "a" and "b" with
                    // separator ";" give "a;b;", and an empty deque stores an empty string.
                    StringBuilder builder = new StringBuilder();
                    for (String item : (ArrayDeque<String>) prefsStore.d) {
                        builder.append(item);
                        builder.append((String) prefsStore.c_2);
                    }
                    // commit() writes synchronously before the lock is released, so saves reach
                    // the preferences in the order they ran.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 14:
                i0_2 intentRecord = (i0_2) obj;
                g0_2.p("FirebaseMessaging", "Service took too long to process intent: " + intentRecord.a.getAction() + " finishing.");
                intentRecord.b.c(null);
                return;
            case 15:
                X.a((X) obj);
                return;
            case 16:
                OverlayController overlayController = (OverlayController) obj;
                ViewGroup viewGroup = overlayController.rootView;
                MainActivity mainActivity = overlayController.activity;
                // The three owners are set on the root view before the ComposeView is added,
                // because ComposeView resolves its lifecycle, view model store and saved-state
                // registry from the view tree when it is attached.
                ViewTreeLifecycleOwner.set(viewGroup, mainActivity);
                ViewTreeViewModelStoreOwner.set(viewGroup, mainActivity);
                ViewTreeSavedStateRegistryOwner.set(viewGroup, mainActivity);
                ComposeView composeView = new ComposeView(mainActivity, null, 0, 6, null);
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT in both directions, so the overlay
                // fills the root view.
                composeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                composeView.setContent(ComposableLambdaKt.composableLambdaInstance(1931047429, true, new e(overlayController, 8)));
                // The controller records the overlay view and marks itself visible only after the
                // view has been added to the root.
                overlayController.overlayView = composeView;
                viewGroup.addView(composeView);
                overlayController.visible = true;
                return;
            case 17:
                P.a((P) obj);
                return;
            case 18:
                q_2.b((q_2) obj);
                return;
            case 19:
                CacheRequest cacheRequest = (CacheRequest) obj;
                boolean changed;
                String str;
                // The check and the clearing of the mark happen under one lock, so when two runs
                // race, only one of them sees the mark and writes.
                synchronized (cacheRequest.markedValue) {
                    changed = false;
                    if (((AtomicMarkableReference) cacheRequest.markedValue).isMarked()) {
                        str = (String) ((AtomicMarkableReference) cacheRequest.markedValue).getReference();
                        ((AtomicMarkableReference) cacheRequest.markedValue).set(str, false);
                        changed = true;
                    } else {
                        str = null;
                    }
                }
                // The write happens after the lock is released; a value that is set and marked in
                // the meantime stays marked and is written by a later run.
                if (changed) {
                    ((CacheWriter) cacheRequest.writer).writeString((String) cacheRequest.key, str);
                }
                return;
            case 20:
                CacheSnapshotTask cacheSnapshotTask = (CacheSnapshotTask) obj;
                ((AtomicReference) cacheSnapshotTask.pendingRef).set(null);
                Map map = null;
                synchronized (cacheSnapshotTask) {
                    if (((AtomicMarkableReference) cacheSnapshotTask.entries).isMarked()) {
                        CacheEntryMap cacheEntryMap = (CacheEntryMap) ((AtomicMarkableReference) cacheSnapshotTask.entries).getReference();
                        synchronized (cacheEntryMap) {
                            // The entries are copied while their own map is locked, so the writer
                            // gets a fixed, unmodifiable view even if the live map changes during
                            // the write.
                            map = Collections.unmodifiableMap(new HashMap(cacheEntryMap.values));
                        }
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) cacheSnapshotTask.entries;
                        // Only the mark is cleared; the same CacheEntryMap stays as the reference
                        // for later updates.
                        atomicMarkableReference.set((CacheEntryMap) atomicMarkableReference.getReference(), false);
                    }
                }
                // A null map means the entries were not marked, so nothing is written.
                if (map != null) {
                    CacheRequest cacheRequest2 = (CacheRequest) cacheSnapshotTask.request;
                    ((CacheWriter) cacheRequest2.writer).writeMap((String) cacheRequest2.key, map, cacheSnapshotTask.option);
                }
                return;
            case 21:
                // Deletes entries last modified more than five minutes before w3_2.f
                File file = (File) obj;
                // listFiles() returns null when the path is not a directory or cannot be read, and
                // then nothing is deleted.
                File[] files = file.listFiles();
                if (files != null) {
                    for (File file2 : files) {
                        // The comparison is strict: with w3_2.f at 1,000,000 ms the cutoff is
                        // 700,000 ms, so a file modified at 650,000 is deleted and one modified at
                        // exactly 700,000 is kept.
                        if (file2.lastModified() < w3_2.f - TimeUnit.MINUTES.toMillis(5L)) {
                            Closeables.delete(file2);
                        }
                    }
                    return;
                }
                return;
            case 22:
                // Schedules and cancels placeholder tasks, then purges the executor's queue
                u encoderBuilder = (u) obj;
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) encoderBuilder.b_2;
                try {
                    // Each of the 40 tasks is set a year out and cancelled at once with
                    // interruption allowed, so none of them runs.
                    for (int i = 0; i < 40; i++) {
                        scheduledThreadPoolExecutor.schedule((n) encoderBuilder.d, 365L, TimeUnit.DAYS).cancel(true);
                    }
                    // purge() removes the cancelled tasks from the executor's work queue instead
                    // of leaving them there until their delay passes.
                    scheduledThreadPoolExecutor.purge();
                    return;
                } catch (RejectedExecutionException ignored) {
                    return;
                }
            case 23:
                io.sentry.android.core.a_2 watchdogState = (io.sentry.android.core.a_2) obj;
                // uptimeMillis counts time since boot but excludes deep sleep, so the stored stamp
                // does not move while the device sleeps.
                watchdogState.h = SystemClock.uptimeMillis();
                watchdogState.i.set(false);
                return;
            case 24:
                ((FrameMetricsAggregator) ((MetricsHolder) obj).aggregator).stop();
                return;
            case 25:
                ((i) obj).d(true);
                return;
            case 26:
                ((s) obj).a(null, true);
                return;
            case 27:
                d0_2 lifecycleObserver = (d0_2) obj;
                // The null check makes the run do nothing when the constructor was given no
                // observer.
                if (lifecycleObserver != null) {
                    ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
                    return;
                }
                return;
            case 28:
                ((SystemEventsBreadcrumbsIntegration) obj).C();
                return;
            // Every kind without its own case, meaning anything outside 0 to 28, runs this
            // target's a() method.
            default:
                ((f) obj).a();
                return;
        }
    }
}
