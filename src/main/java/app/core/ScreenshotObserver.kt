/*
 * Lifecycle observer that works on Android 14 and later: it registers a screen-capture callback on
 * the activity in onStart and unregisters it in onStop. The callback is built with this observer,
 * and onScreenshotCaptured is exposed publicly for it.
 */
package app.core

import android.os.Build

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ScreenshotObserver(
    private val activity: ComponentActivity?,
    val onScreenshotCaptured: () -> Unit
) : DefaultLifecycleObserver {

    /**
     * Keeps the registered instance so that onStop can unregister the same one.
     */
    private var captureCallback: ScreenCaptureListener? = null

    override fun onStart(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity?.also {
                val callback = ScreenCaptureListener(this)
                // The activity's mainExecutor delivers the capture notifications on the main
                // thread.
                it.registerScreenCaptureCallback(
                    activity.mainExecutor,
                    callback
                )
                captureCallback = callback
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            captureCallback?.also { cb ->
                activity?.unregisterScreenCaptureCallback(cb)
            }
        }
    }
}
