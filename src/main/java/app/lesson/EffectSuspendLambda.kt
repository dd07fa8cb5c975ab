/*
 * Runs a side effect after a state update for one of four view models, chosen by the constructor's
 * case index. The untyped view model is cast to the type that case expects. Each handler calls use
 * cases on that view model: it may mark announcements as read, send feedback or log analytics. It
 * then posts UI effects through the view model's postUiEffect, passing the same ModificationScope
 * it received. The flag is read only by the prayer case.
 */
package app.lesson

import app.shape.ButtonLabel
import app.coroutines.NavigationAction
import app.mvi.ModificationScope
import app.navigation2.NavigateAction
import app.navigation2.PopOrNavigateAction
import beldefen.BeldeFenStatsArgs
import com.lanrilio.R
import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel
import events.NavigateTo
import events.ShowInfoToast
import info.InfoMessageModel
import ui.chats.chat.ChatNavigateTo

/**
 * Effect handlers run after a state update, one per view model type, selected by [caseIndex]:
 *
 *  - case 0: [LessonViewModel]
 *  - case 1: [ChatViewModel]
 *  - case 2: [PrayerDetailsViewModel]
 *  - case 3: [LessonFeedbackViewModel]
 */
internal class EffectSuspendLambda(
    private val caseIndex: Int,
    private val viewModel: Any,
    private val flag: Boolean = false,
) {

    /**
     * Any caseIndex other than 0, 1 or 2, negatives included, goes to the feedback handler. A view
     * model of the wrong type for the index fails at the cast inside the handler.
     */
    suspend operator fun invoke(uiState: ModificationScope) {
        when (caseIndex) {
            0 -> lessonEffect(uiState)
            1 -> chatEffect(uiState)
            2 -> prayerEffect(uiState)
            else -> feedbackEffect(uiState)
        }
    }

    private suspend fun lessonEffect(uiState: ModificationScope) {
        val lessonViewModel = viewModel as LessonViewModel
        // With an Onboarding source the handler returns before any use case runs, so nothing is
        // marked read and no effect is posted.
        if (uiState.state.source == LessonSource.Onboarding) return
        // Both checks are read up front, even when the first one decides the branch.
        val hasPremiumListening = lessonViewModel.shouldShowAudioPremiumAnnouncementUseCase.hasPremiumListeningPermission()
        val shouldShowHighlights = lessonViewModel.shouldShowIntroHighlightsPopupUseCase.shouldShowIntroHighlightsDialogs()

        // Premium listening takes priority over highlights, so at most one announcement is marked
        // read and one navigation is posted per call. When neither applies, the handler returns
        // without posting anything.
        val effect = when {
            hasPremiumListening -> {
                lessonViewModel.markAudioPremiumAnnouncementAsReadUseCase.markAnnouncementAsRead()
                app.lesson2.NavigateTo(false, NavigationAction(13))
            }

            shouldShowHighlights -> {
                lessonViewModel.markAsViewedHighlightsPopupUseCase.markAsRead()
                app.lesson2.NavigateTo(false, NavigationAction(14))
            }

            else -> return
        }
        lessonViewModel.postUiEffect(uiState, effect)
    }

    private suspend fun chatEffect(uiState: ModificationScope) {
        val chatViewModel = viewModel as ChatViewModel
        // Both values are resolved before posting, and NavigateOrPop receives them together with
        // the current scope. The rate-dialog result is passed as shouldOpenChat.
        val shouldShowRateChatDialog = chatViewModel.shouldOpenRateChatUseCase.execute()
        val alreadySentFirstMessage = chatViewModel.isUserAlreadySentFirstMessageUseCase.get()
        chatViewModel.postUiEffect(
            uiState,
            ChatNavigateTo(
                ui.chats.chat.NavigateOrPop(
                    shouldOpenChat = shouldShowRateChatDialog,
                    oldViewState = uiState,
                    alreadySentFirstMessage = alreadySentFirstMessage,
                ),
            ),
        )
    }

    private suspend fun prayerEffect(uiState: ModificationScope) {
        val prayerViewModel = viewModel as PrayerDetailsViewModel
        // showTooltip is called only when flag is true. Otherwise tooltipShown is false and the
        // handler does nothing more.
        val tooltipShown =
            if (flag) {
                prayerViewModel.showTooltip(uiState)
            } else {
                false
            }

        // Guidance runs only when the tooltip was shown and navArgs carries no prayerId.
        if (tooltipShown && flag && prayerViewModel.navArgs.prayerId == null) {
            // Do not trigger guidance logic on already added prayers
            prayerViewModel.triggerGuidance(uiState)
        }
    }

    private suspend fun feedbackEffect(uiState: ModificationScope) {
        val vm = viewModel as LessonFeedbackViewModel
        val state = uiState.state
        val stars = state.rating
        val text = state.feedback

        // Empty feedback text is sent as null rather than as an empty string.
        vm.sendLessonFeedbackUseCase.execute(
            stars = stars,
            lessonId = vm.lessonId,
            text = text.ifEmpty { null },
        )

        // The analytics event is logged after the send call returns, and its text is null when
        // empty, matching the request.
        vm.analyticsTracker.trackEvent(
            "lesson_feedback_success",
            mapOf(
                "stars" to uiState.state.rating,
                "text" to uiState.state.feedback.takeIf { it.isNotEmpty() },
                "lesson_id" to vm.lessonId,
                "lesson_title" to vm.lessonTitle,
            ),
        )

        // Only an exact rating of 5 increments the counter. For example, a rating of 4 skips it.
        if (uiState.state.rating == 5) {
            vm.increaseFiveStartRatedLessonCountUseCase.incrementLaunchCount()
        }

        // The thanks toast is posted before the navigation branch, so it is shown on both the
        // chapter-end path and the rate path.
        vm.postUiEffect(
            uiState,
            ShowInfoToast(
                infoModel = InfoMessageModel.ButtonLabel(R.string.feedback_thanks_info_message),
            ),
        )

        // Both values are resolved even when the last-lesson branch below ignores them.
        val isRatePopupAvailable =
            vm.shouldShowInternalRateUseCase.checkEligibility()
        val supportsInAppReview =
            vm.getRateUsTypeUseCase.resolveStoreType()

        /**
         * Navigate to lesson end summary
         * If lesson is last in chapter
         */
        if (vm.isLastLessonInChapter) {
            // Chapter statistics are fetched for this lesson's chapter and passed into the stats
            // screen arguments.
            val summary = vm.getBeldeFenUseCase.fetchBeldeFen(vm.chapterId)
            val args = BeldeFenStatsArgs(
                moduleId = vm.moduleId,
                moduleTitle = vm.moduleTitle,
                source = "chapter_end",
                chapterId = vm.chapterId,
                chapterStats = summary,
            )
            vm.postUiEffect(uiState, NavigateTo(NavigateAction(args, 0)))
            // Returning here skips the rate or pop navigation, so exactly one navigation effect is
            // posted per call.
            return
        }

        // Otherwise the action carries rate eligibility, the current scope and the resolved store
        // type.
        val action =
            PopOrNavigateAction(isRatePopupAvailable, uiState, supportsInAppReview)
        vm.postUiEffect(uiState, NavigateTo(action))
    }
}
