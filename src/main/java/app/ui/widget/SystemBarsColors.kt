/*
 * Applies edge-to-edge system bars to the hosting activity, with transparent status and navigation
 * bars whose icon style follows the app's dark-theme local. It does nothing in inspection mode and
 * applies the styles again whenever the theme flag changes.
 */
package app.ui.widget

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import app.theme.LocalIsDarkTheme
import app.util.ActivityUtil
import androidx.compose.runtime.LaunchedEffect

@Composable
fun SystemBarsColors() {
    val inspectionMode = LocalInspectionMode.current
    // Returning here skips the activity lookup and cast below during preview rendering.
    if (inspectionMode) return

    val isDark = LocalIsDarkTheme.current
    val context = LocalContext.current

    val activity = context as? ComponentActivity ?: (ActivityUtil.findActivity(context) as ComponentActivity)

    // Keyed on isDark, so the bar styles are set again on each theme switch and not on every
    // recomposition.
    LaunchedEffect(isDark) {
        activity.enableEdgeToEdge(
            statusBarStyle =
                if (isDark) {
                    SystemBarStyle.dark(Color.TRANSPARENT)
                } else {
                    SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                },
            navigationBarStyle =
                if (isDark) {
                    SystemBarStyle.dark(Color.TRANSPARENT)
                } else {
                    SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                },
        )
    }
}
