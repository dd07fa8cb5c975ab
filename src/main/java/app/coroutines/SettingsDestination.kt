package app.coroutines

import android.os.Build

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.lanrilio.ui.profile.settings.SettingsViewModel

import analyticscompose.connectivityAnalytics
import effects.OnResumeEffect
import navflow.NavigationEffect
import navigation.ComposableDestination
import navigation.Destination
import app.navigation3.LocalNavController
import permission.rememberPermissionRequestState

/**
 * The path given here is what the destination is registered under.
 */
class SettingsDestination(path: String) : Destination(path), ComposableDestination {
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
        val connectivityAnalytics = connectivityAnalytics()
        val scope = rememberCoroutineScope()
        val view = LocalView.current

        // Track screen view
        LaunchedEffect(Unit) {
            connectivityAnalytics.logScreenView("Settings")
        }

        // Refresh logout warning when screen resumes
        OnResumeEffect(Unit) { settingsViewModel.refreshLogoutWarning() }

        // Every destination the view model emits is navigated to by its route.
        NavigationEffect(settingsViewModel) { destination -> navigator.navigate(destination.route) }

        // We need to check if android os version is 33 or higher, for this point for .POST_NOTIFICATIONS
        val permissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rememberPermissionRequestState("android.permission.POST_NOTIFICATIONS")
        } else {
            // For older android versions, we always return null for permissionState
            null
        }

        // The lambda holds the State object, not its value, so it reads the current UI state when
        // tapped. It is rebuilt only when one of these keys changes.
        val onNotificationToggle = remember(uiState, view, settingsViewModel, scope, permissionState) {
            ContentLambda(view, settingsViewModel, scope, uiState, permissionState, 0)
        }
        // Rebuilt only when the view changes.
        val onViewAction = remember(view) { SettingsActionLambda(view, 1) }

        // The casts are unchecked. They rely on ContentLambda taking a Boolean and
        // SettingsActionLambda ignoring its argument.
        SettingsScreen(
            uiState.value as SettingsUiState,
            permissionState,
            settingsViewModel::handleEvent,
            onNotificationToggle as (Boolean) -> Unit,
            onViewAction as () -> Unit
        )
    }
}
