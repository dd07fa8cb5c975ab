package app.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.analytics.rememberAnalyticsTracker
import app.navigation3.ArgRoute
import app.navigation3.EntryContent
import com.lanrilio.ui.auth.support.SupportViewModel

object SupportScreen :
    ArgRoute(route = "support", emptyList()),
    EntryContent {

    /**
     * This name must match the "arg_source" key used in navigateWithSource.
     */
    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("arg_source") {
                type = NavType.StringType
            }
        )

    @Composable
    override fun NavBackStackEntry.show() {
        val tracker = rememberAnalyticsTracker()
        // The Unit key runs this once while the entry stays composed, not on every recomposition.
        LaunchedEffect(Unit) {
            tracker.trackScreenView(this@Content)
        }

        val viewModel = hiltViewModel<SupportViewModel>()
        // Each new user value recomposes SupportContent.
        val user by viewModel.user.collectAsState()
        SupportContent(
            user = user,
            onAction = { event -> tracker.trackEvent(event) },
        )
    }

    fun navigateWithSource(navController: NavController, source: String) {
        navigateWithArgs(navController, arrayOf("arg_source" to source)) {}
    }
}
