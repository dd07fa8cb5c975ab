/*
 * Defines the navigation route for the screen shown after a lesson is finished, along with its
 * serializable arguments. show() reads those arguments from the back stack entry, sends a
 * lesson-completed analytics event once, and renders CompletedLessonContent. The Continue callback
 * takes one of three paths: onboarding lessons go to the Journey tab, lessons with feedback
 * already given pop this screen, and all others open the feedback destination. The reflection
 * callback switches to the Journal tab and then opens the entry editor when a question is
 * available.
 */
package ui.lesson.completed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.journal.create.Args as CreateJournalEntryArgs
import app.journal.create.CreateJournalEntryScreen
import app.journal.model.JournalQuestion
import app.lesson.LessonSource
import app.navigation2.LessonFeedbackArgs
import app.navigation2.LessonFeedbackDestination
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation4.BottomNavigationScreen
import app.navigation4.BottomTab
import com.lanrilio.core.navigation.KotlinSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The route string "completed-lesson" is also the key that popBackStack uses below to remove this
 * screen.
 */
object CompletedLessonScreen : TypedRoute<CompletedLessonScreen.Args>(
    route = "completed-lesson",
    serializer = KotlinSerializer(Args.serializer())
), EntryContent {

    /**
     * The serial name is set explicitly and differs from the package, so moving or renaming the
     * class does not change the encoded argument name.
     */
    @Serializable
    @SerialName("com.lanrilio.ui.lesson.completed.CompletedLessonScreen.Args")
    data class Args(
        val lessonId: String,
        val isUserLeavedFeedback: Boolean,
        val lessonTitle: String,
        val lessonSource: String,
        val moduleId: String?,
        val moduleTitle: String?,
        val chapterId: String,
        val initialJournalQuestion: JournalQuestion?
    )

    @Composable
    override fun NavBackStackEntry.show() {
        /**
         * getArgs is given the back stack entry that show() runs on.
         */
        val args = getArgs(this)
        val navController = LocalNavController.current
        val analyticsController = rememberAnalyticsTracker()
        /**
         * With a Unit key the event is sent when show() enters composition, not again on each
         * recomposition.
         */
        LaunchedEffect(Unit) {
            analyticsController.trackLessonCompleted(args)
        }

        // Check if this is from onboarding context
        val isOnboarding = args.lessonSource == LessonSource.Onboarding.value

        /**
         * The source is stored as a string, so an onboarding source is detected by comparing
         * against LessonSource.Onboarding.value.
         */
        CompletedLessonContent(
            isOnboardingContext = isOnboarding,
            initialJournalQuestion = args.initialJournalQuestion,
            onContinue = {
                if (isOnboarding) {
                    // Navigate to Journey tab for onboarding
                    BottomNavigationScreen.navigateToJourney(navController, {})
                } else {
                    // Only this flag is checked, so a lesson with feedback already given never
                    // reaches the feedback screen from here.
                    if (args.isUserLeavedFeedback) {
                        // With inclusive set, this screen is removed as well, so navigation
                        // returns to whatever entry came before it.
                        navController.popBackStack(
                            route = CompletedLessonScreen.route,
                            inclusive = true
                        )
                    } else {
                        // No feedback has been given yet, so Continue goes to the feedback
                        // destination with the same lesson details, leaving the lesson as the
                        // last lesson's rating does, so the rating ends on the tabs.
                        val lfArgs = LessonFeedbackArgs(
                            lessonId = args.lessonId,
                            lessonTitle = args.lessonTitle,
                            source = args.lessonSource,
                            moduleId = args.moduleId,
                            moduleTitle = args.moduleTitle,
                            chapterId = args.chapterId,
                            isLastLessonInChapter = false
                        )
                        // Popping up to the graph's start destination removes this screen, so Back
                        // from the feedback screen does not return here.
                        LessonFeedbackDestination.navigateWithEncodedArgs(navController, lfArgs) { popUpTo(navController.graph.startDestinationId) }
                    }
                }
            },
            onCreateReflection = {
                // Navigate to Journal tab first, then to Create Journal Entry
                BottomNavigationScreen.navigateToTab(
                    navController, BottomTab.Journal,
                    {}
                )
                val question = args.initialJournalQuestion
                if (question != null) {
                    // This navigation runs after the tab switch, so the editor opens on top of the
                    // Journal tab. Without a question, only the tab switch happens.
                    CreateJournalEntryScreen.navigateWithEncodedArgs(
                        navController,
                        CreateJournalEntryArgs(
                            initialQuestion = question,
                            referer = "lesson"
                        )
                    )
                }
            }
        )
    }
}
