/*
 * Hooks a pre-draw listener onto the activity's decor view and registers a stop observer when it
 * is built. The helpers share overlayView, removed and visible through this controller.
 */
package app.overlay

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.config.OverlayConfig
import com.lanrilio.ui.main.MainActivity

class OverlayController(
    val activity: MainActivity,
    val config: OverlayConfig
) {
    var overlayView: ComposeView? = null
    val rootView = activity.window.decorView as ViewGroup

    init {
        val preDrawListener = ViewPreDrawListener(this)
        rootView.viewTreeObserver.addOnPreDrawListener(preDrawListener)

        rootView.post {
        }

        activity.lifecycle.addObserver(
            OverlayStopObserver(this)
        )
    }

    /**
     * OverlayStopObserver sets this flag so the overlay is removed at most once.
     */
    var removed = false
    var visible = false
}
