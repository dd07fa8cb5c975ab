/*
 * Handles an app entry request by emitting navigation effects on the main view model. The
 * constructor's variant picks one of three paths, and destination names the verse, shortcut or
 * notification target. Each path first waits for one value from the user flow and stops if it is
 * null. Navigation is sent through emitAfterFirstSubscriber on the view model's effect flow. The
 * shortcut path also logs analytics for any non-empty destination, and the widget path always logs
 * the opened verse's reference.
 */
package app.navigation4

import ui.chats.chat.ChatScreenArgs
import ui.verse.details.VerseDetailsArgs
import app.navigation3.NavControllerCallback
import app.ui.compose3.FeedbackScreen
import app.util.emitAfterFirstSubscriber
import ui.chats.chat.ChatDestination
import com.lanrilio.ui.main.MainViewModel
import kotlinx.coroutines.flow.first

class MainShortcutEffect(
    private val viewModel: MainViewModel,
    private val destination: String?,
    private val variant: Int,
) {
    /**
     * Variant 0 means notification handling and 1 means a shortcut, and any other value, negative
     * included, goes to the widget path.
     */
    suspend operator fun invoke() {
        when (variant) {
            0 -> openVersesOrLesson()
            1 -> openShortcut()
            else -> openWidget()
        }
    }

    private suspend fun openVersesOrLesson() {
        // first() suspends until the flow emits, and a null value ends the call with nothing
        // emitted.
        if (viewModel.getUserFlowUseCase.userFlow().first() == null) return

        if (destination == "verses_notification") {
            val versesList = viewModel.getUserVersesUseCase.fetchVerses()
            // indexOfFirst returns -1 when every verse is seen or the list is empty.
            val args = VerseDetailsArgs(versesList.indexOfFirst { !it.isSeen }, versesList)
            viewModel._mainEffect.emitAfterFirstSubscriber(
                NavigationEffect(GraphNavigationAction(args, 0)),
            )
        } else {
            // For "lesson_reminder_42" the handler receives "42", while any other non-verse
            // destination, or null, does nothing.
            destination?.takeIf { it.startsWith("lesson_reminder_") }?.let {
                viewModel.handleLessonId(it.substringAfter("lesson_reminder_"))
            }
        }
    }

    private suspend fun openShortcut() {
        if (viewModel.getUserFlowUseCase.userFlow().first() == null) return

        when (destination) {
            "chat_shortcut_id" -> {
                val messages = viewModel.getChatMessagesUseCase.loadMessages(10, null)
                val args = ChatScreenArgs(
                    messages = messages,
                    preInput = "",
                    shouldShowChips = true,
                    referer = "chat_shortcut_id",
                )
                viewModel._mainEffect.emitAfterFirstSubscriber(
                    NavigationEffect(NavControllerCallback { ChatDestination.navigate(it, args) }),
                )
            }
            "wait_shortcut_id" -> {
                // Nothing to open; the shortcut is only tracked below
            }
            "feedback_shortcut_id" -> {
                viewModel._mainEffect.emitAfterFirstSubscriber(
                    NavigationEffect(NavControllerCallback { FeedbackScreen.navigate(it) }),
                )
            }
            "journey_shortcut_id" -> {
                viewModel._mainEffect.emitAfterFirstSubscriber(
                    NavigationEffect(NavControllerCallback { BottomNavigationScreen.navigateToJourney(it) {} }),
                )
            }
        }

        // Tracking follows the when block and fires for any non-empty id, including
        // "wait_shortcut_id" and ids matching no branch.
        if (!destination.isNullOrEmpty()) {
            viewModel.analyticsTracker.track(
                "shortcut_opened",
                mapOf("shortcut_id" to destination),
            )
        }
    }

    private suspend fun openWidget() {
        if (viewModel.getUserFlowUseCase.userFlow().first() == null) return

        // Verses are fetched before the null check, so a null destination still costs one fetch.
        val versesList = viewModel.getUserVersesUseCase.fetchVerses()

        if (destination == null) return
        // When no verse id matches, position is -1, but navigation is still emitted with that
        // index.
        val position = versesList.indexOfFirst { it.id == destination }
        val args = VerseDetailsArgs(position, versesList)

        // An unmatched id makes this null, so the tracked reference is null.
        val widgetShownVerse = versesList.find {it.id == destination}
        viewModel.analyticsTracker.track(
            "widget_app_open",
            mapOf(
                "reference" to widgetShownVerse?.reference
            )
        )

        // Navigation is emitted only after the analytics event has been tracked.
        viewModel._mainEffect.emitAfterFirstSubscriber(
            NavigationEffect(GraphNavigationAction(args, 0)),
        )
    }
}
