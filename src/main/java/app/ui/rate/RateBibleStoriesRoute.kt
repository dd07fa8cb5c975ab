package app.ui.rate

import app.analytics.rememberAnalyticsTracker
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation4.BottomNavigationScreen
import app.ui.navigation.Args
import app.ui.navigation.CompletedBibleStoriesScreen
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.bible_stories.rate.RateBibleStoriesFeedbackViewModel

class RateBibleStoriesRoute(route: String, serializer: NavArgumentsSerializer<RateBibleStoriesArgs>) :
    TypedRoute<RateBibleStoriesArgs>(
        route,
        serializer
    ),
    EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current

        val analyticsTracker = rememberAnalyticsTracker()
        val rateBibleStoriesFeedbackViewModel = hiltViewModel<RateBibleStoriesFeedbackViewModel>()

        // Keyed on Unit, so the modal event is tracked once when the entry enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            analyticsTracker.logEvent("bible_story_feedback_initiated", emptyMap<String, Any>())
        }

        // After a send or a dismissal a completed category goes on to its completion page (the
        // player and this page leave the stack); otherwise a dismissal pops the entry and a send
        // goes to the tabs.
        val args = getArgs(this)
        val leave = {
            if (args.isCurrentCompleted) {
                CompletedBibleStoriesScreen.navigate(navController, Args(args.current, args.next)) { popUpTo(BottomNavigationScreen.route()) }
            } else {
                navController.popBackStack()
            }
        }

        // System back leaves exactly as dismissing does.
        BackHandler(
            onBack = {
                leave()
            }
        )

        // On submit, the view model is called before leaving, so it gets this entry while it
        // is still on the stack.
        RateBibleStoriesScreen(
            onDismissed = {
                leave()
            },
            onSubmit = { feedback ->
                rateBibleStoriesFeedbackViewModel.submit(feedback, analyticsTracker)
                if (args.isCurrentCompleted) leave()
                else BottomNavigationScreen.navigateToJourney(navController) { popUpTo(BottomNavigationScreen.route()) { inclusive = true } }
            },
        )
    }

    companion object {
        /**
         * Single shared route whose arguments are encoded with the RateBibleStoriesArgs
         * serializer.
         */
        val route =
            RateBibleStoriesRoute(
                route = "rate-bible-stories",
                serializer = KotlinSerializer(RateBibleStoriesArgs.serializer()),
            )
    }
}
