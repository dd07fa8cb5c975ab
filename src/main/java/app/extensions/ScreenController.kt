package app.extensions

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.util.ActivityUtil

/**
 * Keeps the screen on while a screen that asked for it ([onScreenShown]) is shown, as the in-app
 * update screen does while a download runs; the flag is cleared when the screen leaves.
 */
class ScreenController(private val activity: Activity?) {
    fun onScreenShown() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onScreenHidden() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

@Composable
fun rememberScreenController(): ScreenController {
    val context = LocalContext.current
    val controller = remember(context) { ScreenController(runCatching { ActivityUtil.findActivity(context) }.getOrNull()) }
    DisposableEffect(controller) { onDispose { controller.onScreenHidden() } }
    return controller
}
