package app.lesson

import app.analytics3.AnalyticsTracker
import app.data.repository.OneTimeActionSubmitter
import app.lesson2.LessonState
import app.lesson2.Message2
import app.mvi.ReduceResult

/**
 * The quiz page's reducer: its branch is in [ReducerFunctionRef] (kind 2).
 */
class QuizAnswerDependencies(
    val sendQuizAnswerUseCase: OneTimeActionSubmitter,
    val analyticsTracker: AnalyticsTracker,
) {
    suspend fun reduce(state: LessonState, event: Message2): ReduceResult =
        ReducerFunctionRef(this, 2).invoke(event, state)

    /** Saves one answer as the quiz activity's progress. */
    suspend fun saveAnswer(state: LessonState, questionId: String, answerId: String) {
        sendQuizAnswerUseCase.submitOneTimeAction(state.lessonId, state.quizState.activityId, questionId, answerId)
    }

    /** Tracks the step from the quiz to the one-time action. */
    fun submitQuiz(state: LessonState) {
        analyticsTracker.trackEvent(
            "lesson_enrollment_step",
            state.analyticsParams + mapOf(
                "activity_type_from" to "quiz",
                "activity_type_next" to "one-time_action",
            ),
        )
    }
}
