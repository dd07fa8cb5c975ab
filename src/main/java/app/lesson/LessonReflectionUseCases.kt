/*
 * Reducer steps for the end of a lesson: marking its one-time activity done, picking the screen to
 * open next and logging completion. completeActivity asks the loader for the activity, calls
 * cancelNormeNiaUseCase for the lesson and stores whether the activity came back completed, while
 * prepareReflectionState keeps the state and returns a single navigation effect. Both put
 * analytics in a sideEffect lambda that calls trackActivity, so nothing is logged until that
 * lambda is run.
 */
package app.lesson

import app.data.repository.OneTimeActionLoader
import app.analytics3.AnalyticsTracker
import app.journal.GetDailyReflectionQuestionUseCase
import app.journal.model.JournalQuestion
import app.lesson2.LessonState
import app.lesson2.NavigateTo
import app.lesson2.OneTimeState
import app.mvi.ReduceResult
import app.navigation2.LessonFeedbackArgs
import app.reminder.CancelNormeNiaUseCase
import com.lanrilio.core.navigation.KotlinSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import navargs.encodeArguments

class LessonReflectionUseCases(
    val completeOneTimeActivityUseCase: OneTimeActionLoader,
    val cancelNormeNiaUseCase: CancelNormeNiaUseCase,
    val getDailyReflectionQuestionUseCase: GetDailyReflectionQuestionUseCase,
    val analyticsTracker: AnalyticsTracker
) {
    /** One lesson event applied to [state]; the branch for this reducer is in [ReducerFunctionRef]. */
    suspend fun reduce(state: app.lesson2.LessonState, event: app.lesson2.Message2): app.mvi.ReduceResult =
        ReducerFunctionRef(this, 3).invoke(event, state)

    /**
     * Suspends only for the question lookup; the returned effect navigates only when its
     * destination lambda is called with a navigation controller.
     */
    suspend fun loadDailyReflection(
        state: LessonState
    ): NavigateTo {
        // A failing question lookup still navigates, just without a question
        val currentQuestion = runCatching {
            getDailyReflectionQuestionUseCase.getDailyQuestion()
        }.getOrNull()

        // The completed-lesson screen's args, as its serializer writes them.
        val completedArgs = buildJsonObject {
            put("lessonId", state.lessonId)
            // The key name differs from the state field: it carries state.isUserRated.
            put("isUserLeavedFeedback", state.isUserRated)
            put("lessonTitle", state.title)
            // Written as the source's value, not its enum name.
            put("lessonSource", state.source.value)
            put("moduleId", state.moduleId)
            put("moduleTitle", state.moduleTitle)
            put("chapterId", state.chapterId)
            // With no question the key is still present, holding JSON null.
            put("initialJournalQuestion", currentQuestion?.let { Json.encodeToJsonElement(JournalQuestion.serializer(), it) } ?: JsonNull)
        }

        return NavigateTo(
            tryToShowMessage = false,
            destination = { it.navigate("completed-lesson/" + encodeArguments(completedArgs, KotlinSerializer(JsonObject.serializer()))) },
        )
    }

    /**
     * An already completed activity returns the state unchanged with no side effect, so repeat
     * events neither reload the activity nor call the cancel use case again.
     */
    suspend fun completeActivity(
        state: LessonState
    ): ReduceResult {
        val oneTimeState = state.oneTimeState
        if (oneTimeState.completed) return ReduceResult(state)

        val oneTimeActivity = completeOneTimeActivityUseCase.getOneTimeAction(
            lessonId = state.lessonId,
            activityId = oneTimeState.activityId
        )

        // Runs whatever the loader returned, including null.
        cancelNormeNiaUseCase(lessonId = state.lessonId)

        // A null result counts as not completed: completed stays false and a later event goes
        // through the whole path again.
        val isTrackSuccess = oneTimeActivity?.isCompleted == true
        val newState = state.copy(
            oneTimeState = OneTimeState(
                activityId = oneTimeState.activityId,
                content = oneTimeState.content,
                key = oneTimeState.key,
                completed = isTrackSuccess
            )
        )

        // Tracking runs as a side effect, only once the activity is completed, and reads the
        // state from before this update.
        return ReduceResult(
            newState,
            sideEffect = {
                if (isTrackSuccess) trackActivity(state = state)
            }
        )
    }

    /**
     * Leaves the state as is and emits exactly one effect; unlike completeActivity, tracking here
     * is not conditional.
     */
    suspend fun prepareReflectionState(
        state: LessonState
    ): ReduceResult {
        return ReduceResult(
            state = state,
            effects = listOf(
                if (state.isLastLessonInChapter) {
                    val feedbackArgs = LessonFeedbackArgs(
                        lessonId = state.lessonId,
                        source = state.source.value,
                        lessonTitle = state.title,
                        moduleId = state.moduleId,
                        moduleTitle = state.moduleTitle,
                        chapterId = state.chapterId,
                        isLastLessonInChapter = true
                    )
                    // popUpTo the graph's start destination removes the screens above it, so Back
                    // from feedback goes to that start screen rather than to the lesson.
                    NavigateTo(
                        tryToShowMessage = false,
                        destination = { nav -> nav.navigate("lesson-feedback/" + encodeArguments(feedbackArgs, KotlinSerializer(LessonFeedbackArgs.serializer()))) { popUpTo(nav.graph.startDestinationId) } },
                    )
                } else {
                    loadDailyReflection(state)
                }
            ),
            sideEffect = {
                trackActivity(state = state)
            },
        )
    }

    private fun trackActivity(state: LessonState) {
        // The daily lesson (opened from home) logs only the lesson id. Notification logs nothing.
        when (state.source) {
            LessonSource.Home -> {
                analyticsTracker.logEvent(
                    EVENT_ACTIVITY_COMPLETED_DAILY_TAP,
                    mapOf(
                        "lesson_id" to state.lessonId,
                    )
                )
            }

            // These sources log both the lesson id and its title.
            LessonSource.Highlight,
            LessonSource.Onboarding -> {
                analyticsTracker.logEvent(
                    EVENT_ACTIVITY_COMPLETED,
                    mapOf(
                        "lesson_id" to state.lessonId,
                        "lesson_name" to state.title,
                    )
                )
            }

            LessonSource.Notification -> {}

        }
    }

    /**
     * These strings are the event names analytics receives; changing them changes what is
     * reported.
     */
    private companion object {
        const val EVENT_ACTIVITY_COMPLETED = "activity_completed"
        const val EVENT_ACTIVITY_COMPLETED_DAILY_TAP = "activity_completed_daily_tap"
    }
}
