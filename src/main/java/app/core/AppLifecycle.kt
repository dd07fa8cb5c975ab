/*
 * Process-wide lifecycle state written by the tracker: a started count, a foreground flag, an
 * event stream and the last resumed activity, with read-only views for collectors.
 */
package app.core

import android.app.Activity
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

object AppLifecycle {
    internal var startedCount: Int = 0
    val foreground = MutableStateFlow(false)
    val foregroundState = foreground.asStateFlow()
    /**
     * The unbounded extra buffer with DROP_OLDEST lets tryEmit always accept an event.
     */
    val events = MutableSharedFlow<Lifecycle.Event>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow = events.asSharedFlow()
    var resumedActivity: WeakReference<Activity>? = null

    val tracker = ActivityTracker()
}
