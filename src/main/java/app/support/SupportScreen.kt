/*
 * Defines the support route with an optional arg_source string. Showing it logs one screen view,
 * collects the user from the Hilt view model and passes it to the support content. That content's
 * customer-care call events go to analytics with no parameters.
 */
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
import support.SupportComponents

object SupportScreen :
    ArgRoute(
        route = "support?arg_source={arg_source}",
        listOf(navArgument("arg_source") { type = NavType.StringType; defaultValue = "" }),
    ),
    EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val tracker = rememberAnalyticsTracker()
        // Keyed on Unit, so the screen view is logged once while this entry stays in composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            tracker.trackScreen(destination.route)
        }

        val viewModel = hiltViewModel<SupportViewModel>()
        val user by viewModel.user.collectAsState()
        SupportComponents.content(
            user = user,
            onCallCustomerCare = { event -> tracker.trackEvent(event, emptyMap<String, Any>()) },
        )
    }

    fun navigateWithSource(navController: NavController, source: String) {
        // Fills arg_source in the route; navigating without it leaves the empty-string default.
        navigateWithArgs(navController, arrayOf("arg_source" to source)) {}
    }
}
