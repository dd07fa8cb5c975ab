/*
 * Shows a Lottie overlay on the activity's root view at the first draw and removes it after one
 * play. OverlayController holds the state both methods share: the config, the root view, the
 * current overlay and the removed and visible flags.
 */
package app.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.lottie.ExitTransition
import app.lottie.LottieConfig
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState

/**
 * On the window's first draw, puts the overlay over the content: the Lottie animation on its
 * background colour. Once the animation has played, the overlay leaves with the configured
 * transition and is detached.
 */
class ViewPreDrawListener(private val host: OverlayController) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // The listener unregisters itself first, so the overlay is set up on one pre-draw only;
        // returning true lets that frame draw.
        host.rootView.viewTreeObserver.removeOnPreDrawListener(this)
        val config = host.config as? LottieConfig ?: return true
        // Skips the setup when the overlay is already gone or already attached, so a second one is
        // never added.
        if (host.removed || host.overlayView != null) return true
        val view = ComposeView(host.activity)
        view.setContent {
            val progress by animateLottieCompositionAsState(config.lottieComposition)
            Box(Modifier.fillMaxSize().background(config.bgColor.first())) {
                LottieAnimation(config.lottieComposition, { progress }, Modifier.fillMaxSize())
            }
            // The key changes from false to true once, when progress reaches 1, which restarts the
            // effect so that leave runs then.
            LaunchedEffect(progress >= 1f) { if (progress >= 1f) leave(config) }
        }
        host.overlayView = view
        // Added last and with MATCH_PARENT, the overlay covers the whole root view.
        host.rootView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        host.visible = true
        return true
    }

    private fun leave(config: LottieConfig) {
        val view = host.overlayView ?: return
        if (host.removed) return
        val animator = view.animate().alpha(0f).setDuration(config.outDuration)
        // Every exit fades to alpha 0 over outDuration; ZOOM_IN also scales the view to 1.5 at the
        // same time.
        if (config.outAnimation == ExitTransition.ZOOM_IN) animator.scaleX(1.5f).scaleY(1.5f)
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The removed check makes the removal happen only once, in case the overlay was
                // already taken away.
                if (!host.removed) {
                    host.removed = true
                    host.visible = false
                    host.rootView.removeView(view)
                }
            }
        }).start()
    }
}
