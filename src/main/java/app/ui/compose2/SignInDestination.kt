/*
 * Defines the sign-in navigation route and its screen. The route serializes SignInArgs under the
 * path sign-in. Showing an entry wires the Hilt-provided view model to the UI: its state flows
 * into SignInContent, and user events flow back through handleEvent. One-off effects from
 * ViewModelBinder become navigation, error toasts or haptic feedback on the current view.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.analytics3.AnalyticsTracker
import app.analytics.rememberAnalyticsTracker
import app.flow2.ViewModelBinder
import app.ui.haptics.HapticFeedback2
import app.ui.haptics.NavigateToDestination
import app.ui.haptics.ShowErrorToast
import feedback.FeedbackStore
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.auth.sign_in.SignInViewModel

object SignInDestination : TypedRoute<SignInArgs>(
    route = "sign-in",
    serializer = KotlinSerializer(SignInArgs.serializer())
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val signInViewModel: SignInViewModel = hiltViewModel()
        val analyticsTracker: AnalyticsTracker = rememberAnalyticsTracker()
        val state = signInViewModel.uiState.collectAsState()
        val view = LocalView.current
        // Keyed on Unit, so the screen-view event is sent once each time this entry enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            analyticsTracker.logEvent("sign_in_screen_view", emptyMap<String, Any>())
        }
        LaunchedEffect(Unit, AnalyticsLogCoroutine(analyticsTracker, null, 8) as suspend CoroutineScope.() -> Unit)
        ViewModelBinder(viewModel = signInViewModel) { effect ->
            when (effect) {
                is NavigateToDestination -> effect.destination.attach(navController)
                is ShowErrorToast -> FeedbackStore.showError(effect.message)
                is HapticFeedback2 -> view.performHapticFeedback(effect.value)
            }
        }
        SignInContent(
            uiState = state.value,
            eventHandler = remember(signInViewModel) { signInViewModel::handleEvent }
        )
    }

}
