package app.lesson

import app.analytics3.AnalyticsTracker
import app.config2.RemoteConfigReader
import highlights.Prayer
import app.highlights.TextHighlight
import lessonmodel.LessonIntent
import lessonmodel.LessonSideEffect
import app.lesson2.LessonState
import app.mvi.ReduceResult
import app.payment.NavigationAction
import prayer.CompleteDailyPrayerActivityUseCase
import usecases.CreateHighlightUseCase
import usecases.DeleteHighlightUseCase
import usecases.UpdateHighlightUseCase

/**
 * Reducer steps for the daily prayer page. Each returns the new LessonState plus an action that
 * runs later, so analytics and snackbars stay out of the state calculation.
 */
class DailyPrayerHighlights(
    val remoteConfig: RemoteConfigReader,
    val completePrayerActivityUseCase: CompleteDailyPrayerActivityUseCase,
    val createHighlightUseCase: CreateHighlightUseCase,
    val deleteHighlightUseCase: DeleteHighlightUseCase,
    val updateHighlightUseCase: UpdateHighlightUseCase,
    val analyticsTracker: AnalyticsTracker,
    ) {

    suspend fun createHighlight(
        state: LessonState,
        intent: LessonIntent.OnCreateHighlight,
    ): ReduceResult<LessonState, LessonSideEffect> {
        val newHighlight = TextHighlight.create(
            text = intent.text,
            startIndex = intent.startIndex,
            prayer = Prayer(
                lessonId =  state.lessonId,
                prayerActivityId = state.prayerState.activityId,
            ),
            color = intent.markup.color,
            isUnderlined = intent.markup.underlined,
        )

        // State keeps the highlight returned by the use case, not newHighlight, so fields set
        // during creation are carried forward.
        val highlight = createHighlightUseCase(newHighlight)

        // Copies the list so the incoming state is left untouched; the new highlight goes last.
        val updatedHighlights = state.prayerState.highlights.toMutableList().apply {
            add(highlight)
        }

        return ReduceResult(
            state = state.copy(
                prayerState = state.prayerState.copy(
                    highlights = updatedHighlights,
                ),
            ),
            action = { trackHighlightSaved(state, highlight) },
        )
    }

    suspend fun completePrayerActivity(
        state: LessonState,
        snackBarText: String,
    ): ReduceResult<LessonState, LessonSideEffect> {
        val tutorialType = remoteConfig.getOnboardingTutorialType()

        // If the activity is already completed, the use case is skipped and the step only advances
        // the page.
        val newState = if (state.prayerState.isCompleted) {
            if (state.isFromWebOnBoarding) state
            else {
                state.copy(
                    currentPage = state.currentPage + 1,
                )
            }
        } else {
            val dailyPrayerActivity = completePrayerActivityUseCase(
                lessonId = state.lessonId,
                activityId = state.prayerState.activityId,
            )

            // Web onboarding keeps the state exactly as it was, so isCompleted is not updated even
            // after the use case runs.
            if (state.isFromWebOnBoarding) state
            else {
                state.copy(
                    currentPage = state.currentPage + 1,
                    prayerState = state.prayerState.copy(
                        isCompleted = dailyPrayerActivity?.isCompleted ?: false,
                    ),
                )
            }
        }

        // The paywall navigation is sent only for web onboarding. It steps back one screen and
        // passes the remote tutorial type.
        val paywallSideEffect = if (state.isFromWebOnBoarding) {
            LessonSideEffect.NavigateTo(
                isFromDeepLink = false,
                destination = NavigationAction(
                    tutorialType = tutorialType,
                    moveBackSteps = 1,
                )
            )
        } else {
            null
        }

        // This is an empty list when there is no paywall side effect.
        val sideEffects = listOfNotNull(paywallSideEffect)

        return ReduceResult(
            state = newState,
            sideEffects = sideEffects,
            action = {
                postSideEffect(LessonSideEffect.ShowSnackBar(text = snackBarText))
            },
        )
    }

    suspend fun deleteHighlight(
        state: LessonState,
        highlight: TextHighlight,
    ): ReduceResult<LessonState, LessonSideEffect> {
        val highlightId = highlight.id
        val deleted = deleteHighlightUseCase(highlightId)

        val newState = if (deleted) {
            val filteredHighlights = state.prayerState.highlights.filterNot { it.id == highlight.id }

            state.copy(
                prayerState = state.prayerState.copy(
                    highlights = filteredHighlights,
                ),
            )
        } else {
            state
        }

        // The delete event is tracked even when deletion failed and the state is unchanged.
        return ReduceResult(
            state = newState,
            action = { analyticsTracker.trackEvent("highlight_delete", emptyMap()) },
        )
    }

    suspend fun updateHighlight(
        state: LessonState,
        highlight: TextHighlight,
    ): ReduceResult<LessonState, LessonSideEffect> {
        val updatedHighlight = updateHighlightUseCase(highlight)

        val updatedHighlights = state.prayerState.highlights.toMutableList()
        val index = updatedHighlights.indexOfFirst { it.id == updatedHighlight.id }
        // If the returned id is not in the list, the list is left as it was and the update does
        // not appear in state.
        if (index >= 0) {
            updatedHighlights[index] = updatedHighlight
        }

        return ReduceResult(
            state = state.copy(
                prayerState = state.prayerState.copy(
                    highlights = updatedHighlights.toList(),
                ),
            ),
        )
    }

    private fun trackHighlightSaved(
        state: LessonState,
        highlight: TextHighlight,
    ) {
        analyticsTracker.trackEvent(
            "highlight_save",
            mapOf(
                "referer" to "daily_prayer",
                "color" to highlight.markup.color?.name,
                "is_underlined" to highlight.markup.underlined,
                "note" to (highlight.note != null),
                "module_title" to state.title,
                "module_id" to state.moduleId,
            ),
        )
    }
}
