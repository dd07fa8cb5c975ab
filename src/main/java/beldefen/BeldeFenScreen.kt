/*
 * Hosts the chapter summary route by binding a Hilt view model and rendering its collected state.
 * Close, previous and next actions become events passed to the view model. Lesson selection
 * bypasses the view model and builds an analytics event from the chosen page's summary.
 */
package beldefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.flow2.ViewModelBinder
import app.analytics.rememberAnalyticsTracker

import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.journey.chapter_summary.BeldeFenViewModel

class BeldeFenScreen(
    route: String,
    args: NavArgumentsSerializer<BeldeFenArgs>,
) : TypedRoute<BeldeFenArgs>(
    route = route,
    serializer = args,
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {

        val tracker = rememberAnalyticsTracker()
        val navController = LocalNavController.current

        val viewModel = hiltViewModel<BeldeFenViewModel>()
        // Callbacks read state.value when invoked, so they see the latest emitted state, not the
        // state at composition.
        val state = viewModel.uiState.collectAsState()
        ViewModelBinder(viewModel) {
            // Attaches the view model's destination to this screen's nav controller.
            it.destination.attach(navController)
        }

        // The page number indexes the current summaries, and the resulting analytics object is
        // invoked with the tracker.
        BeldeFenContent(
            state.value,
            onLessonSelected = { page, kind -> VerseActionAnalytics(state.value.summaries[page], kind)(tracker) },
            onCloseLesson = { viewModel.handleEvent(Finish) },
            onPrevious = { viewModel.handleEvent(PreviousStep) },
            onNext = { viewModel.handleEvent(NextStep) },
        )
    }

    companion object {
        /**
         * A single shared instance registers this route and encodes BeldeFenArgs with its
         * generated serializer.
         */
        val beldeFenRoute =
            BeldeFenScreen(
                "chapter-summary",
                KotlinSerializer(BeldeFenArgs.serializer()),
            )
    }
}
