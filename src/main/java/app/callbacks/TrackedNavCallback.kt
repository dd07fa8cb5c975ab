package app.callbacks

import androidx.navigation.NavController
import app.analytics3.AnalyticsTracker
import app.navigation4.BottomNavigationScreen
import app.navigation4.BottomTab
import app.shape.ButtonLabel
import com.lanrilio.R
import feedback.FeedbackStore
import functions.ThreeArgFunction

/**
 * A screen's finish callback that reports its answers, then moves on. Kind 4 (the only one that
 * a caller builds) is the journal feedback's send: it logs "journal_feedback_finished", thanks
 * the user and goes to the Journal tab.
 */
class TrackedNavCallback(
    private val analyticsTracker: AnalyticsTracker,
    private val navController: NavController,
    val kind: Int,
) : ThreeArgFunction {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        onJournalFeedbackFinished(p1 as List<String>, p2 as List<String>?, p3 as String?)
        return Unit
    }

    /**
     * The event is logged before the message and navigation. The two optional answers go into the
     * map as null when absent rather than being dropped.
     */
    private fun onJournalFeedbackFinished(
        selectedJournaling: List<String>,
        whatMadeIfFeel: List<String>?,
        whatKindOfBestPrompt: String?,
    ) {
        analyticsTracker.logEvent(
            "journal_feedback_finished",
            mapOf(
                "how_was_your_experience" to selectedJournaling,
                "what_made_if_feel" to whatMadeIfFeel,
                "what_kind_of_best_prompt" to whatKindOfBestPrompt
            )
        )
        FeedbackStore.showInfo(ButtonLabel(R.string.feedback_thanks_info_message))
        BottomNavigationScreen.navigateToTab(navController, BottomTab.Journal) {
            popUpTo(BottomNavigationScreen.route) { inclusive = true }
        }
    }
}
