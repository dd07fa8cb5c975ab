package com.lanrilio.ui.lesson.feedback

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import chapters.GetChapterSummaryUseCase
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
import lessons.IncreaseFiveStartRatedLessonCountUseCase
import lessons.SendLessonFeedbackUseCase
import app.mvi.ModificationScope
import rating.GetRateUsTypeUseCase
import rating.ShouldShowInternalRateUseCase
import serialization.decodeBase64

/**
 * Screen state starts from the lessonId in the navigation args. The superclass argument is
 * evaluated before property initializers, so the args are decoded here and again for the args
 * property.
 */
@HiltViewModel
class LessonFeedbackViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val sendLessonFeedbackUseCase: SendLessonFeedbackUseCase,
    private val increaseFiveStartRatedLessonCountUseCase: IncreaseFiveStartRatedLessonCountUseCase,
    private val shouldShowInternalRateUseCase: ShouldShowInternalRateUseCase,
    private val getRateUsTypeUseCase: GetRateUsTypeUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val getBeldeFenUseCase: GetChapterSummaryUseCase,
) : MviViewModel<LessonFeedbackState, FeedbackAction, UiAction>(
    LessonFeedbackState(
        lessonId = decodeArgs(savedStateHandle).lessonId,
        feedback = "",
        isLoading = false,
        rating = 0,
    ),
) {
    val args = decodeArgs(savedStateHandle)
    private val lessonId = args.lessonId
    private val lessonTitle = args.lessonTitle
    private val chapterId = args.chapterId
    /**
     * A missing module id or title becomes "", so the chapter lookup and analytics never receive
     * null.
     */
    private val moduleId = args.moduleId ?: ""
    private val moduleTitle = args.moduleTitle ?: ""
    private val isLastLessonInChapter = args.isLastLessonInChapter

    init {
        handleEvent(Initialize)
    }

    override fun ModificationScope<LessonFeedbackState, FeedbackAction, UiAction>.handleEvent() {
        when (val event = event) {
            is Initialize -> runCoroutine(withProgress = true) {
                analyticsTracker.track(event)
                // Initialize is tracked twice: once above without properties, then again with
                // chapter properties if the summary loads. On failure only the first event is sent
                // and an error message is shown.
                getBeldeFenUseCase(moduleId, chapterId)
                    .handle(
                        onSuccess = { chapter ->
                            val moduleOrder = chapter.startWeek
                            val chapterOrder = chapter.weekNumber
                            val chapterTitleAny = chapter.rawChapter?.rawTitle
                            val chapterTitle = if (chapterTitleAny is Map<*, *>) {
                                // A map-valued title is sent in its toString form, other values
                                // likewise, and a null title becomes "".
                                chapterTitleAny.toString()
                            } else {
                                chapterTitleAny?.toString() ?: ""
                            }
                            analyticsTracker.track(
                                event = event,
                                extraProperties = mapOf(
                                    "chapter_id" to chapterId,
                                    "chapter_order" to chapterOrder,
                                    "chapter_title" to chapterTitle,
                                    "module_id" to moduleId,
                                    "module_order" to moduleOrder,
                                    "module_title" to moduleTitle,
                                ),
                            )
                        },
                        onFailure = { throwable ->
                            emitUiAction(
                                UiAction.ErrorMessage(
                                    message = throwable.message
                                        ?: "Failed to load chapter info",
                                ),
                            )
                        },
                    )
            }

            is FeedbackChanged -> changeState {
                copy(
                    feedback = event.feedback,
                )
            }

            is RatingChanged -> changeState {
                copy(
                    rating = event.rating,
                )
            }

            // A repeated Submit cancels the request still in flight.
            Submit -> runCoroutine(withProgress = true) {
                val positionMs = app.audioplayer.data.AudioPlayerDataManager.getLessonPositionMs(lessonId)
                // Progress is derived from the playback position stored for this lesson, read at
                // submit time.
                val progressPercentage = app.audioplayer.data.AudioPlayerDataManager.getVideoProgressPercentageWithPosition(lessonId, positionMs)
                val parameters = LessonFeedbackRequestParameters(
                    lessonId = lessonId,
                    feedback = state.feedback,
                    rating = state.rating,
                    progressPercentage = progressPercentage,
                    isLastLessonInChapter = isLastLessonInChapter,
                    lessonTitle = lessonTitle,
                    chapterTitle = args.chapterTitle ?: "",
                    farewellTitle = args.farewellTitle ?: "",
                )

                // The loading flag follows the request. A redirect that fails to map joins the
                // failure path and is shown as an error message.
                sendLessonFeedbackUseCase(SendLessonFeedbackUseCase.Params(parameters))
                    .onEach { updateState { copy(isLoading = it) } }
                    .mapCatching { redirect -> redirect.toFeedbackFlowAction() }
                    .mapEither(
                        success = { action ->
                            if (state.rating > 3 && shouldShowInternalRateUseCase()) {
                                increaseFiveStartRatedLessonCountUseCase()
                                emitFeedbackAction(
                                    FeedbackAction.OpenRateUs(getRateUsTypeUseCase()),
                                )
                            } else {
                                emitFeedbackAction(action)
                            }
                        },
                        failure = { throwable -> throwable },
                    )
                    .onFailure { throwable ->
                        emitUiAction(UiAction.ErrorMessage(throwable.message ?: "Unknown error"))
                    }
            }

            Dismiss -> runCoroutine(withProgress = true) {
                analyticsTracker.track(event)
                emitFeedbackAction(FeedbackAction.MainScreen)
            }
        }
    }

    override fun ModificationScope<LessonFeedbackState, FeedbackAction, UiAction>.doOnProgressChanged(
        progress: Boolean,
    ) {
        changeState { copy(isLoading = progress) }
    }

    /**
     * Congratulations and onboarding receive the full screen args. RemindLater always uses noDelay
     * = false.
     */
    private fun FeedbackRedirect.toFeedbackFlowAction() = when (this) {
        is FeedbackRedirect.CongratulationsScreen -> FeedbackAction.CongratulationsScreen(args)
        is FeedbackRedirect.OnboardingScreen -> FeedbackAction.OnboardingScreen(args)
        is FeedbackRedirect.RemindLater -> FeedbackAction.RemindLater(noDelay = false)
        is FeedbackRedirect.Receipt -> FeedbackAction.Receipt
        FeedbackRedirect.MainScreen -> FeedbackAction.MainScreen
    }

    companion object {
        /**
         * Throws IllegalStateException if "args" is absent. The value is a Base64 string of a
         * serialized LessonFeedbackArgs.
         */
        private fun decodeArgs(savedStateHandle: SavedStateHandle): LessonFeedbackArgs {
            val serializer = KotlinSerializer(LessonFeedbackArgs.serializer())
            val encodedArgs = savedStateHandle.get<String>("args")
                ?: error("arguments not found for key: args")
            return encodedArgs.decodeBase64(serializer)
        }
    }
}
