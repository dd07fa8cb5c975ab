/*
 * Runs the lesson feedback screen: it decodes navigation arguments from the SavedStateHandle entry
 * "args", keeps the star rating and feedback text in MVI state, and sends them on Submit. Events
 * go through handleEvent, and Initialize is dispatched once from init. Work started with
 * runCoroutine(withProgress = true) reaches doOnProgressChanged, which mirrors the progress flag
 * into isLoading. On Submit, submitFeedback sends the rating, tracks it, counts five-star ratings
 * and awaits a thanks toast. It then posts one navigation: the chapter stats screen after the
 * chapter's last lesson, otherwise a PopOrNavigateAction.
 */
package com.lanrilio.ui.lesson.feedback

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import app.chapter.summary.BeldeFenUseCase as GetChapterSummaryUseCase
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import events.Dismiss
import events.FeedbackAction
import events.FeedbackChanged
import events.Initialize
import events.LessonFeedbackState
import events.RatingChanged
import events.Submit
import events.UiAction
import app.navigation2.LessonFeedbackArgs
import javax.inject.Inject
import app.data.repository.LaunchCountIncrementer as IncreaseFiveStartRatedLessonCountUseCase
import app.data.repository.RepositoryHolder as SendLessonFeedbackUseCase
import app.mvi.ModificationScope
import app.continuations.StoreTypeResolver as GetRateUsTypeUseCase
import app.continuations.ReminderGate as ShouldShowInternalRateUseCase
import app.navigation2.NavigateAction
import app.navigation2.PopOrNavigateAction
import app.shape.ButtonLabel
import beldefen.BeldeFenStatsArgs
import com.lanrilio.R
import events.NavigateTo
import events.ShowInfoToast
import navargs.decodeArguments

@HiltViewModel
class LessonFeedbackViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val sendLessonFeedbackUseCase: SendLessonFeedbackUseCase,
    val increaseFiveStartRatedLessonCountUseCase: IncreaseFiveStartRatedLessonCountUseCase,
    val shouldShowInternalRateUseCase: ShouldShowInternalRateUseCase,
    val getRateUsTypeUseCase: GetRateUsTypeUseCase,
    val analyticsTracker: AnalyticsTracker,
    val getBeldeFenUseCase: GetChapterSummaryUseCase,
) : MviViewModel<LessonFeedbackState, FeedbackAction, UiAction>(
    LessonFeedbackState(
        lessonId = decodeArgs(savedStateHandle).lessonId,
        feedback = "",
        isLoading = false,
        rating = 0,
    ),
) {
    /**
     * decodeArgs runs a second time here because the superclass argument is evaluated before any
     * instance property exists. The initial state's lessonId therefore comes from its own decode.
     */
    val args = decodeArgs(savedStateHandle)
    val lessonId = args.lessonId
    val lessonTitle = args.lessonTitle
    val chapterId = args.chapterId
    /**
     * moduleId and moduleTitle are nullable in the arguments. Defaulting them to "" gives
     * analytics and BeldeFenStatsArgs non-null strings.
     */
    val moduleId = args.moduleId ?: ""
    val moduleTitle = args.moduleTitle ?: ""
    val isLastLessonInChapter = args.isLastLessonInChapter

    /**
     * Dispatched during construction, so "lesson_feedback_initiated" is attempted once per
     * ViewModel instance.
     */
    init {
        handleEvent(Initialize)
    }

    override fun ModificationScope<LessonFeedbackState, FeedbackAction, UiAction>.handleEvent() {
        // Submit and Dismiss are matched by equality rather than with is, so they are single
        // objects.
        when (val event = event) {
            is Initialize -> runCoroutine(withProgress = true) {
                // Tracked with the chapter's properties once its summary loads; on failure no event
                // is sent and an error message is shown.
                runCatching { getBeldeFenUseCase.fetchBeldeFen(chapterId) }
                    .onSuccess { chapter ->
                        analyticsTracker.track(
                            "lesson_feedback_initiated",
                            mapOf(
                                "lesson_id" to lessonId,
                                "lesson_title" to lessonTitle,
                                "chapter_id" to chapterId,
                                "chapter_order" to chapter.orderId,
                                "chapter_title" to chapter.title,
                                "module_id" to moduleId,
                                "module_title" to moduleTitle,
                            ),
                        )
                    }
                    .onFailure { throwable ->
                        postUiEffect(ShowInfoToast(ButtonLabel.from(throwable.message ?: "Failed to load chapter info")))
                    }
            }

            is FeedbackChanged -> changeState {
                // Each FeedbackChanged replaces the whole text, so the state always holds the
                // latest edit.
                copy(
                    feedback = event.feedback,
                )
            }

            is RatingChanged -> changeState {
                copy(
                    rating = event.rating,
                )
            }

            // The scope passed as it gives submitFeedback the current state. isLoading stays true
            // for the whole submit, including the navigation lookups.
            Submit -> runCoroutine(withProgress = true) { submitFeedback(it) }

            // Both the UI's Dismiss and onBackPressed end here, popping the back stack.
            Dismiss -> postUiEffect(NavigateTo { it.popBackStack() })
        }
    }

    /**
     * Driven by the withProgress runs, which are Initialize and Submit.
     */
    override fun ModificationScope<LessonFeedbackState, FeedbackAction, UiAction>.doOnProgressChanged(
        progress: Boolean,
    ) {
        changeState { copy(isLoading = progress) }
    }

    fun onBackPressed() = handleEvent(Dismiss)

    /**
     * Sends the rating, then goes on to the chapter's stats after its last lesson, or else to the
     * rate-us screen or back.
     */
    private suspend fun submitFeedback(uiState: ModificationScope<LessonFeedbackState, FeedbackAction, UiAction>) {
        // An exception from execute below propagates out of submitFeedback, so no analytics, toast
        // or navigation follow it.
        val state = uiState.state
        val stars = state.rating
        val text = state.feedback

        // Empty feedback is sent as null. For example, rating 4 with text "" sends stars = 4, text
        // = null.
        sendLessonFeedbackUseCase.execute(
            stars = stars,
            lessonId = lessonId,
            text = text.ifEmpty { null },
        )

        // The "text" property follows the same rule: takeIf gives null for "", so an empty comment
        // is never tracked as a string.
        analyticsTracker.trackEvent(
            "lesson_feedback_success",
            mapOf(
                "stars" to uiState.state.rating,
                "text" to uiState.state.feedback.takeIf { it.isNotEmpty() },
                "lesson_id" to lessonId,
                "lesson_title" to lessonTitle,
            ),
        )

        // Only an exact 5 counts. A rating of 4, or the untouched default 0, leaves the counter
        // unchanged.
        if (uiState.state.rating == 5) {
            increaseFiveStartRatedLessonCountUseCase.incrementLaunchCount()
        }

        // The thanks toast is delivered before either navigation, so it appears on both paths
        // (posted without waiting, it could come after the navigation and find no screen to show it).
        uiState.postUiEffectAsync(ShowInfoToast(ButtonLabel(R.string.feedback_thanks_info_message)))

        // Both results are only used to build the PopOrNavigateAction for a lesson that is not the
        // last.
        val isRatePopupAvailable = shouldShowInternalRateUseCase.checkEligibility()
        val supportsInAppReview = getRateUsTypeUseCase.resolveStoreType()

        // The summary is fetched again rather than reused from Initialize. If this fetch throws,
        // no navigation is posted at all.
        if (isLastLessonInChapter) {
            val summary = getBeldeFenUseCase.fetchBeldeFen(chapterId)
            val args = BeldeFenStatsArgs(
                moduleId = moduleId,
                moduleTitle = moduleTitle,
                referer = "chapter_end",
                chapterId = chapterId,
                beldeFen = summary,
            )
            // The return keeps the rate-us or pop navigation from also being posted after the
            // stats navigation.
            uiState.postUiEffect(NavigateTo(NavigateAction(args, 0)))
            return
        }

        uiState.postUiEffect(NavigateTo(PopOrNavigateAction(isRatePopupAvailable, uiState, supportsInAppReview)))
    }

    companion object {
        /**
         * A missing "args" string makes error() throw IllegalStateException, so the ViewModel
         * cannot be built without its arguments.
         */
        private fun decodeArgs(savedStateHandle: SavedStateHandle): LessonFeedbackArgs {
            val serializer = KotlinSerializer(LessonFeedbackArgs.serializer())
            val encodedArgs = savedStateHandle.get<String>("args")
                ?: error("arguments not found for key: args")
            return decodeArguments(encodedArgs, serializer)
        }
    }
}
