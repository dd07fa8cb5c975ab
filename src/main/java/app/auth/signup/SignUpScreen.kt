/*
 * Defines the sign-up navigation destination, whose arguments travel as a serialized SignUpArgs
 * under the "sign-up" route. When shown, it gets the view model from Hilt and logs an open event.
 * It sends each one-off effect to navigation, an error toast or a haptic pulse. It renders
 * SignUpContent from the collected UI state and passes user events back to handleEvent.
 */
package app.auth.signup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.haptic.HapticFeedback2
import app.haptic.NavigateTo
import app.haptic.ShowErrorToast
import feedback.FeedbackStore
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.auth.sign_up.SignUpViewModel

class SignUpScreen : TypedRoute<SignUpArgs>("sign-up", KotlinSerializer(SignUpArgs.serializer())),
    EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel = hiltViewModel<SignUpViewModel>()
        val navController = LocalNavController.current
        val view = LocalView.current
        val sentryAnalyticsTracker = rememberAnalyticsTracker()
        // Keyed on Unit, so the open event is logged once when the entry enters composition, not
        // on every recomposition.
        LaunchedEffect(key1 = Unit) {
            sentryAnalyticsTracker.logEvent("sign_up_open", null)
        }
        app.flow2.ViewModelBinder(viewModel) { effect ->
            when (effect) {
                is NavigateTo -> effect.destination.attach(navController)
                is ShowErrorToast -> FeedbackStore.showError(effect.message)
                is HapticFeedback2 -> view.performHapticFeedback(17)
            }
        }
        val uiState by viewModel.uiState.collectAsState()
        SignUpContent(state = uiState, onEvent = viewModel::handleEvent)
    }

    companion object {
        /**
         * Single shared instance of this route.
         */
        val signUpDestination = SignUpScreen()
    }
}
