/*
 * Navigation entry for the fixed "profile" route: when shown, it obtains the Hilt-provided
 * ProfileViewModel, collects its uiState, logs a visit event, attaches the view model's navigator
 * to the current NavController and renders ProfileContent, with events routed back to handleEvent.
 */
package app.ui.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.profile.ProfileViewModel
import app.analytics.rememberAnalyticsTracker

class ProfileScreen(route: String) : StaticRoute(route), EntryContent {

	@Composable
	override fun NavBackStackEntry.show() {
		val navController = LocalNavController.current
		val viewModel: ProfileViewModel = hiltViewModel()

		val uiState by viewModel.uiState.collectAsState()

		val analyticsTracker = rememberAnalyticsTracker()
		// The Unit key makes the visit log fire once when the entry enters composition, not on
		// every recomposition.
		LaunchedEffect(Unit) { analyticsTracker.logEvent("visit_profile", null) }
		ViewModelBinder(viewModel) { it.navigator.attach(navController) }

		ProfileContent(
			state = uiState,
			onEvent = viewModel::handleEvent
		)
	}

	companion object {
		val instance = ProfileScreen("profile")
	}
}
