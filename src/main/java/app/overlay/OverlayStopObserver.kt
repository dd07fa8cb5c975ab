/*
 * On activity stop, detaches the overlay view once, clearing its animation listener before
 * removal.
 */
package app.overlay

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OverlayStopObserver(val host: OverlayController) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        if (!host.removed) {
            host.removed = true
            host.overlayView?.animate()?.setListener(null)
            host.overlayView?.let(host.rootView::removeView)
        }
        super.onStop(owner)
    }
}
