/*
 * Feeds activity lifecycle callbacks into AppLifecycle. Every callback except save-instance-state
 * emits the matching Lifecycle.Event on the shared events flow. Start and stop also keep a count
 * of started activities, and whether that count is positive becomes the foreground flag. Resume
 * also records the activity as the current resumed one.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // tryEmit does not suspend, so it can be called from these callbacks; it relies on the
            // buffer that AppLifecycle configures.
            AppLifecycle.events.tryEmit(Lifecycle.Event.ON_CREATE)
        }

        override fun onActivityDestroyed(activity: Activity) {
            AppLifecycle.events.tryEmit(Lifecycle.Event.ON_DESTROY)
        }

        override fun onActivityPaused(activity: Activity) {
            AppLifecycle.events.tryEmit(Lifecycle.Event.ON_PAUSE)
        }

        override fun onActivityResumed(activity: Activity) {
            // A WeakReference does not keep the activity from being garbage-collected.
            AppLifecycle.resumedActivity = WeakReference(activity)
            AppLifecycle.events.tryEmit(Lifecycle.Event.ON_RESUME)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
            // Pre-increment means the first start moves the count from 0 to 1 and sets foreground
            // to true.
            AppLifecycle.foreground.value = (++AppLifecycle.startedCount) > 0
            AppLifecycle.events.tryEmit(Lifecycle.Event.ON_START)
        }

        override fun onActivityStopped(activity: Activity) {
            AppLifecycle.events.tryEmit(Lifecycle.Event.ON_STOP)
            // ON_STOP is emitted before the decrement; when the last started activity stops, the
            // count goes from 1 to 0 and foreground becomes false.
            AppLifecycle.foreground.value = (--AppLifecycle.startedCount) > 0
        }

    }
