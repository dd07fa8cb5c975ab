/*
 * Registers the manage_subscription route and draws its screen. The screen gets the token from a
 * Hilt view model, logs a visit event on entry, and passes the current token and the view model's
 * refresh function to ManageSubscriptionContent.
 */
package app.subscription.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import com.lanrilio.ui.profile.manage_subscription.ManageSubscriptionViewModel
import screens.ManageSubscriptionContent
import app.analytics.rememberAnalyticsTracker

object ManageSubscriptionScreen :
    StaticRoute(
        route = "manage_subscription"
    ),
    EntryContent
{
    @Composable
    override fun NavBackStackEntry.show()
    {
        val viewModel: ManageSubscriptionViewModel = hiltViewModel()
        // Because collectAsState is used, each new token the flow emits recomposes the screen with
        // that value.
        val token = viewModel.token.collectAsState().value

        val analyticsTracker = rememberAnalyticsTracker()

        // The effect is keyed on Unit, so it runs once when the screen enters composition and not
        // on each recomposition.
        LaunchedEffect(Unit)
        {
            analyticsTracker.logEvent("visit_membership", null)
        }

        ManageSubscriptionContent(
            token = token,
            refreshToken = viewModel::refreshToken
        )
    }
}
