/*
 * Defines the password reset destination and draws it. The route has an optional e-mail argument
 * that defaults to empty. show() reads it, builds the view model through its factory with that
 * e-mail, and logs once to analytics. It then draws the state, while ViewModelBinder handles
 * navigation and error effects and the back key goes to the view model.
 */
package app.auth.screens

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import app.analytics.rememberAnalyticsTracker
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.flow2.ViewModelBinder
import app.navigation3.ArgRoute
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel
import feedback.FeedbackStore
import resetpassword.BackIntent
import resetpassword.NavigateTo
import resetpassword.ShowError

/** The password reset screen; it opens with the e-mail typed on the sign-in screen (arg_email). */
class ResetPasswordDestination : ArgRoute(
    "reset-password?$ARG_EMAIL={$ARG_EMAIL}",
    listOf(navArgument(ARG_EMAIL) { type = NavType.StringType; defaultValue = "" }),
), EntryContent {
    companion object {
        /**
         * The same key names the placeholder in the route template and is used to read the
         * argument back.
         */
        const val ARG_EMAIL = "arg_email"

        val instance = ResetPasswordDestination()
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // A missing bundle or argument becomes an empty string, so the factory always gets a
        // non-null e-mail.
        val email = arguments?.getString(ARG_EMAIL).orEmpty()
        val viewModel = hiltViewModel<ResetPasswordViewModel, ResetPasswordViewModel.Factory> { it.create(email) }
        val state by viewModel.uiState.collectAsState()
        val tracker = rememberAnalyticsTracker()
        // Keyed on Unit, the effect runs once when the screen enters composition and not on later
        // recompositions.
        LaunchedEffect(Unit, AnalyticsLogCoroutine(tracker, null, 2) as suspend CoroutineScope.() -> Unit)
        // NavigateTo attaches its destination to this screen's nav controller; ShowError hands its
        // message to FeedbackStore.
        ViewModelBinder(viewModel) { effect ->
            when (effect) {
                is NavigateTo -> effect.destination.attach(navController)
                is ShowError -> FeedbackStore.showError(effect.message)
            }
        }
        // Back steps through the form first; the view model leaves the screen from its first step.
        BackHandler { viewModel.handleEvent(BackIntent) }
        // The content reports every form event to the same view model that owns the state.
        ResetPasswordContent(state, viewModel::handleEvent)
    }
}
