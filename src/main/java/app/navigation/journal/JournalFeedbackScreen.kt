package app.navigation.journal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.callbacks.TrackedNavCallback
import app.composition.lambdas.DefaultTopBar
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.navigation4.BottomNavigationScreen
import app.ui.widget.AppScaffold
import com.lanrilio.R
import functions.ThreeArgFunction

class JournalFeedbackScreen(path : String) : StaticRoute(path), EntryContent {

    companion object {
        val JournalFeedback = JournalFeedbackScreen("journal-feedback")
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val analyticsTracker = rememberAnalyticsTracker()

        BackHandler {
            navController.popBackStack()
        }

        // Keyed on Unit, so the screen view is logged once when this entry enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            analyticsTracker.trackScreen(route)
        }
        LaunchedEffect(Unit, AnalyticsLogCoroutine(analyticsTracker, null, 12) as suspend CoroutineScope.() -> Unit)

        // Both callbacks are remembered, so recomposition reuses the same instances unless the
        // controller or tracker changes. Closing goes to the Journey tab (NavCallback's kind 0;
        // that multi-kind file does not compile).
        JournalFeedbackContent(
            remember(navController) {
                {
                    BottomNavigationScreen.navigateToJourney(navController) {
                        popUpTo(BottomNavigationScreen.route) { inclusive = true }
                    }
                }
            },
            remember(analyticsTracker, navController) {
                TrackedNavCallback(analyticsTracker, navController, 4)
            }
        )
    }
}

/**
 * Selection and message state is held here so the body works on one shared set of states.
 */
@Composable
fun JournalFeedbackContent(onAction: () -> Unit, onSubmit: ThreeArgFunction) {
    val scrollState = rememberScrollState()
    // The state is kept with remember, so it survives recomposition but not leaving composition.
    val selectedReasons = remember { mutableStateOf(emptyList<FeedbackReason>()) }
    val selectedCategories = remember { mutableStateOf(emptyList<FeedbackCategory>()) }
    val message = remember { mutableStateOf("") }
    // The top bar receives only onAction (its close button). The body receives the submit handler
    // and all three states.
    AppScaffold(
        topBar = {
            DefaultTopBar(showBackButton = false, actions = {
                IconButton(onClick = onAction) {
                    Icon(painterResource(R.drawable.ic_close), stringResource(R.string.journaling_feedback_close))
                }
            })
        },
        content = {
            JournalFeedbackBody(scrollState, onSubmit, selectedReasons, message, selectedCategories)
        },
    )
}
