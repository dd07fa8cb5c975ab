/*
 * Defines the lesson feedback route and draws its back stack entry. The entry decodes its
 * arguments and gets a Hilt view model. It sends that view model's effects to navigation or a
 * toast and logs one "shown" analytics event. It also hands back presses to the view model and
 * draws the screen from the collected UI state. User input goes back through handleEvent, so the
 * view model owns both state and effects.
 */
package app.navigation2

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import events.NavigateTo
import events.ShowInfoToast
import feedback.FeedbackStore
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel

/**
 * The route string and the serializer built from LessonFeedbackArgs are passed to the typed route,
 * which getArgs relies on to rebuild the arguments.
 */
object LessonFeedbackDestination :
    TypedRoute<LessonFeedbackArgs>(
        route = "lesson-feedback",
        serializer = KotlinSerializer(LessonFeedbackArgs.serializer()),
    ),
    EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val args = getArgs(this)
        val viewModel: LessonFeedbackViewModel = hiltViewModel()
        val navController = LocalNavController.current
        val analytics = rememberAnalyticsTracker()
        // A NavigateTo effect attaches its destination to the current nav controller. A
        // ShowInfoToast effect passes its message to FeedbackStore.
        ViewModelBinder(viewModel) { effect ->
            when (effect) {
                is NavigateTo -> effect.destination.attach(navController)
                is ShowInfoToast -> FeedbackStore.showInfo(effect.message)
            }
        }

        // Keyed on Unit, this runs only when the entry enters composition, not on each
        // recomposition. A null module id or title is logged as null.
        LaunchedEffect(Unit) {
            analytics.logEvent(
                "lesson_feedback_shown",
                mapOf(
                    "lesson_id" to args.lessonId,
                    "lesson_title" to args.lessonTitle,
                    "source" to args.source,
                    "module_id" to args.moduleId,
                    "module_title" to args.moduleTitle,
                )
            )
        }

        // Back presses here go to the view model instead of popping the entry directly.
        BackHandler {
            viewModel.onBackPressed()
        }

        // Each new uiState value recomposes the screen.
        val state by viewModel.uiState.collectAsState()
        LessonFeedbackScreen(uiState = state, onEvent = viewModel::handleEvent)
    }
}
