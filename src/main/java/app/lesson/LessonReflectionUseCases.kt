package app.lesson

import app.data.repository.OneTimeActionLoader
import app.analytics3.AnalyticsTracker
import app.analytics.BaseAnalyticsEvent
import app.analytics.EVENT_ACTIVITY_COMPLETED
import app.analytics.EVENT_ACTIVITY_COMPLETED_DAILY_TAP
import app.journal.GetDailyReflectionQuestionUseCase
import app.lesson2.LessonState
import app.lesson2.NavigateTo
import app.lesson2.OneTimeState
import app.mvi.ReduceResult
import app.navigation2.LessonFeedbackArgs
import app.reminder.CancelNormeNiaUseCase
import ui.lesson.completed.Args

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
     * The args are built once, and the route lambda returns that same instance each time it is
     * called.
     */
    suspend fun loadDailyReflection(
        state: LessonState
    ): NavigateTo {
        // A failing question lookup still navigates, just without a question
        val currentQuestion = runCatching {
            getDailyReflectionQuestionUseCase.getDailyQuestion()
        }.getOrNull()

        val completedArgs = Args(
            lessonId = state.lessonId,
            isUserRated = state.isUserRated,
            lessonTitle = state.title,
            lessonSource = state.source.value,
            moduleId = state.moduleId,
            moduleTitle = state.moduleTitle,
            chapterId = state.chapterId,
            journalState = currentQuestion
        )

        return NavigateTo(
            popCurrentScreen = false,
            route = { completedArgs },
        )
    }

    /**
     * An activity already marked completed returns the state unchanged, so it is not completed or
     * tracked twice.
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

        // The reminder is cancelled whether or not the completion call succeeded.
        cancelNormeNiaUseCase(lessonId = state.lessonId)

        // A null result, or one that is not completed, leaves completed false, so a later call
        // tries again.
        val isTrackSuccess = oneTimeActivity?.isCompleted == true
        val newState = state.copy(
            oneTimeState = OneTimeState(
                activityId = oneTimeState.activityId,
                content = oneTimeState.content,
                key = oneTimeState.key,
                completed = isTrackSuccess
            )
        )

        // Tracking runs as a side effect and reads the state from before this update.
        return ReduceResult(
            newState,
            sideEffect = {
                trackActivity(state = state)
            }
        )
    }

    /**
     * The last lesson in a chapter goes to feedback instead of the daily reflection. Tracking runs
     * on both paths.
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
                        lessonSource = state.source.value,
                        lessonTitle = state.title,
                        moduleId = state.moduleId,
                        moduleTitle = state.moduleTitle,
                        chapterId = state.chapterId,
                        isLastLessonInChapter = true
                    )
                    NavigateTo(
                        popCurrentScreen = false,
                        route = { feedbackArgs },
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
        // Daily logs only the lesson id. GroupDetail and Notification log nothing.
        when (state.source) {
            LessonScreen.Source.Daily -> {
                analyticsTracker.logEvent(
                    event = BaseAnalyticsEvent(
                        eventName = EVENT_ACTIVITY_COMPLETED_DAILY_TAP,
                        params = mapOf(
                            "lesson_id" to state.lessonId,
                        )
                    )
                )
            }

            LessonScreen.Source.LessonList,
            LessonScreen.Source.OnboardingLesson2,
            LessonScreen.Source.OnboardingLesson,
            LessonScreen.Source.Journey -> {
                analyticsTracker.logEvent(
                    BaseAnalyticsEvent(
                        eventName = EVENT_ACTIVITY_COMPLETED,
                        params = mapOf(
                            "lesson_id" to state.lessonId,
                            "lesson_name" to state.title,
                        )
                    )
                )
            }

            LessonScreen.Source.GroupDetail,
            LessonScreen.Source.Notification -> {}

        }
    }


}
