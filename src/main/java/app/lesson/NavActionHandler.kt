/*
 * Routes one of seventeen navigation actions from the lesson and related screens onto a
 * NavController. The handler holds an untyped payload and an integer selector. When attach
 * receives the controller, the selector picks a branch that casts the payload and hands both to a
 * route object or a view-model helper. Some branches also shape the back stack through an options
 * lambda. Selector and payload must match, since every cast is unchecked.
 */
package app.lesson

import androidx.navigation.NavController
import app.auth.signup.SignUpArgs
import app.bible.books.BibleBooksArgs
import app.bible.highlight.ReaderEvent
import app.changeplan.ChooseNextModuleArgs
import changeplan.ChooseNextModuleScreen
import changeplan.NextModuleTopicScreen
import changeplan.NextModuleTopicScreenArgs
import app.downloads.events.ActionEvent
import app.highlights.HighlightsEvent
import app.journal.create.CreateJournalEntryArgs
import app.journal.create.CreateJournalEntryScreen
import app.journal.entry.JournalEntryArgs
import app.journal.model.JournalQuestion
import app.lesson.completed.CompletedLessonArgs
import ui.lesson.completed.CompletedLessonScreen
import app.lesson.reminder.NormeNiaArgs
import app.lesson.reminder.NormeNiaDestination
import app.navigation2.LessonFeedbackArgs
import app.navigation2.LessonFeedbackDestination
import app.navigation3.NavControllerCallback
import app.payment2.SubscriptionItem
import app.stories.completed.CompletedBibleStoriesArgs
import app.ui.navigation.CompletedBibleStoriesScreen
import app.ui.rate.RateBibleStoriesArgs
import app.ui.rate.RateBibleStoriesRoute
import ui.verse.details.VerseDetailsEvent
import com.lanrilio.ui.bible.BibleViewModel
import com.lanrilio.ui.highlights.HighlightsViewModel
import com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel
import com.lanrilio.ui.journey.change_plan.NextModuleViewModel
import com.lanrilio.ui.onboarding.core.OnBoardingViewModel
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel
import com.lanrilio.ui.profile.downloads.DownloadsViewModel

// Runs the navigation action selected by [kind] with [target] as its argument.
internal class NavActionHandler(
    private val target: Any,
    private val kind: Int,
) : NavControllerCallback {
    /**
     * Called once the controller is available; a payload of the wrong type for the chosen branch
     * throws ClassCastException here, e.g. kind 1 given a CompletedLessonArgs.
     */
    override fun attach(controller: NavController) {
        when (kind) {
            0 -> {
                CompletedLessonScreen.navigateWithEncodedArgs(controller, target as CompletedLessonArgs) {
                    // Pops the current destination, inclusive, so the completed-lesson screen
                    // replaces it and Back skips it; with no current destination nothing is
                    // popped.
                    controller.currentDestination?.let { popUpTo(it.id) { inclusive = true } }
                }
            }
            1 -> {
                NormeNiaDestination.navigateTyped(controller, target as NormeNiaArgs)
            }
            2 -> {
                LessonFeedbackDestination.navigateWithEncodedArgs(controller, target as LessonFeedbackArgs) {
                    // Pops back to the graph's start destination but keeps it, since inclusive
                    // stays at its default of false, so Back from feedback lands on the start
                    // screen.
                    popUpTo(controller.graph.startDestinationId)
                }
            }
            3 -> {
                PaymentV3ViewModel.navigateToSubscription(target as SubscriptionItem, controller)
            }
            4 -> {
                VerseDetailsViewModel.handleNavigation(target as VerseDetailsEvent, controller)
            }
            5 -> {
                HighlightsViewModel.handleNavigation(target as HighlightsEvent, controller)
            }
            6 -> {
                // The question is wrapped with a fixed source label, so every entry created this
                // way is tagged journal_tab.
                CreateJournalEntryScreen.navigateTyped(controller, CreateJournalEntryArgs(target as JournalQuestion, "journal_tab"))
            }
            7 -> {
                DownloadsViewModel.handleNavigation(target as ActionEvent, controller)
            }
            8 -> {
                CreateJournalEntryViewModel.handleNavigation(target as JournalEntryArgs, controller)
            }
            9 -> {
                BibleViewModel.openBooks(target as BibleBooksArgs, controller)
            }
            10 -> {
                BibleViewModel.handleReaderEvent(target as ReaderEvent, controller)
            }
            11 -> {
                OnBoardingViewModel.openSignUp(target as SignUpArgs, controller)
            }
            12 -> {
                // Here the payload is the view-model instance itself, not an argument object.
                NextModuleViewModel.navigateNext(target as NextModuleViewModel, controller)
            }
            13 -> {
                ChooseNextModuleScreen.navigateTyped(controller, target as ChooseNextModuleArgs)
            }
            14 -> {
                CompletedBibleStoriesScreen.navigateWithEncodedArgs(controller, target as CompletedBibleStoriesArgs) {
                    // Single-top launch stops a second copy being pushed when this screen is
                    // already on top.
                    launchSingleTop = true
                }
            }
            15 -> {
                RateBibleStoriesRoute.navigateTyped(controller, target as RateBibleStoriesArgs)
            }
            else -> {
                // Any selector outside 0 to 15, negatives included, lands here.
                NextModuleTopicScreen.navigateTyped(controller, target as NextModuleTopicScreenArgs)
            }
        }
    }
}
