package app.lesson

import app.analytics3.AnalyticsTracker
import app.usecase.SendQuizAnswerUseCase

/**
 * The kind 0 continuation reads only analyticsTracker from this.
 */
class QuizAnswerDependencies(
    val sendQuizAnswerUseCase: SendQuizAnswerUseCase,
    val analyticsTracker: AnalyticsTracker,
)
