/*
 * Defines the "beginning" route, which decodes BeginningArgs from the back stack entry and shows
 * BeginningContent, with the view model's progress passed as isLast. Clicking the button asks the
 * view model to load a lesson. A launched effect collects the lesson flow and, for each lesson
 * emitted, resets navigation to the Journey tab and opens that lesson. Back presses are swallowed,
 * and a FirstDay type logs an intro event once on entry.
 */
package welcome

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.content.model.Lesson
import app.lesson.LessonArgs
import app.lesson.LessonScreen
import app.lesson.LessonSource
import app.navigation4.BottomNavigationScreen
import app.navigation4.BottomTab
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.welcome.BeginningViewModel
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.analytics.rememberAnalyticsTracker
import app.analytics3.AnalyticsTracker

internal object BeginningDestination : TypedRoute<BeginningArgs>(
    route = "beginning",
    serializer = KotlinSerializer(BeginningArgs.serializer()),
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val nav = LocalNavController.current
        val viewModel: BeginningViewModel = hiltViewModel()
        val analytics: AnalyticsTracker = rememberAnalyticsTracker()

        val type = getArgs(this).type
        val tutorialType = getArgs(this).tutorialType

        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves; shouldShowTooltip is read at each emission, not at launch.
        LaunchedEffect(Unit) {
            viewModel.lesson.collect { openLesson(it, type, viewModel.shouldShowTooltip.value, analytics, nav) }
        }

        LaunchedEffect(Unit) {
            if (type == BeginningType.FirstDay) analytics.logEvent("onboarding_tutorial_intro", null)
        }

        // Back presses are consumed on this screen
        BackHandler {
        }

        val progress by viewModel.progress.collectAsState()

        BeginningContent(
            type = type,
            version = tutorialType,
            isLast = progress,
            onButtonClicked = { viewModel.loadLesson(true) }
        )
    }

    /**
     * Opens the tutorial's lesson on top of the Journey tab: the first day starts at its first
     * activity, the first step at the next one.
     */
    private fun openLesson(lesson: Lesson, type: BeginningType, shouldShowTooltip: Boolean, analytics: AnalyticsTracker, nav: NavController) {
        // The start index is 0 for FirstDay and 1 for FirstStep or any other type.
        val args = LessonArgs(
            lesson, LessonSource.Onboarding, if (type == BeginningType.FirstDay) 0 else 1, null, shouldShowTooltip, false,
            null, null, null, null, false, false,
        )
        if (type == BeginningType.FirstStep) {
            analytics.logEvent(
                "lesson_enrollment_step",
                mapOf(
                    "activity_type_from" to "first_step",
                    "activity_type_next" to "todays_scripture",
                    "lesson_title" to lesson.title,
                    "lesson_id" to lesson.id,
                ),
            )
        }
        // Popping inclusively up to the graph id clears the existing back stack. The lesson is
        // then pushed above the Journey tab, so this call has to run before the lesson navigation.
        BottomNavigationScreen.navigateToTab(nav, BottomTab.Journey) { popUpTo(nav.graph.id) { inclusive = true } }
        LessonScreen.LESSON.navigate(nav, args)
    }
}
