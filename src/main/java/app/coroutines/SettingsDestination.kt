package app.coroutines

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.lanrilio.ui.profile.settings.SettingsViewModel

import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.analytics.rememberAnalyticsTracker
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import contract.LoadSettingsEvent

/**
 * The path given here is what the destination is registered under.
 */
class SettingsDestination(path: String) : StaticRoute(path), EntryContent {
    companion object {
        /**
         * Exposed as a static field so callers outside Kotlin reach it without the companion.
         */
        @JvmField
        val SETTINGS = SettingsDestination("settings")
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navigator = LocalNavController.current

        val settingsViewModel: SettingsViewModel = hiltViewModel()
        val uiState = settingsViewModel.uiState.collectAsState()
        val analytics = rememberAnalyticsTracker()
        val view = LocalView.current

        // Track screen view
        LaunchedEffect(Unit) {
            analytics.logEvent("visit_settings", null)
        }

        // Reads the settings again each time the screen resumes, as the system's notification
        // switch may have changed meanwhile.
        LifecycleResumeEffect(Unit) {
            settingsViewModel.handleEvent(LoadSettingsEvent)
            onPauseOrDispose { }
        }

        // Every navigation the view model emits runs against this screen's controller.
        ViewModelBinder(settingsViewModel) { it.navigator.attach(navigator) }

        // From Android 13 notifications need the POST_NOTIFICATIONS permission; the answer is
        // stored as the user's choice.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            settingsViewModel.handleEvent(ToggleNotificationsEvent(granted))
        }

        // The state is read when the switch is tapped. If notifications are already on, this opens
        // the system settings instead, because the app cannot switch them off itself.
        val onNotificationToggle: (Boolean) -> Unit = { enabled ->
            if (uiState.value.isNotificationsEnabled) {
                view.context.startActivity(
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("android.provider.extra.APP_PACKAGE", view.context.packageName),
                )
            } else {
                view.performHapticFeedback(if (enabled) HapticFeedbackConstants.TOGGLE_ON else HapticFeedbackConstants.TOGGLE_OFF)
                val needsPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(view.context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                if (needsPermission) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    settingsViewModel.handleEvent(ToggleNotificationsEvent(true))
                }
            }
        }

        SettingsScreen(
            uiState.value,
            settingsViewModel::handleEvent,
            onNotificationToggle,
        )
    }
}
