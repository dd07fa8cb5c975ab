/*
 * Completes the loader only if the progress animation is exactly at 100. It waits one second,
 * passes a quiz-step analytics action to onQuizProgress, and then signals onComplete.
 */
package app.onboarding.loader

import app.analytics3.AnalyticsTracker
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.ui.events.EmptyValue
import app.ui.events.OnBoardingState
import kotlinx.coroutines.delay

internal suspend fun loaderCompletionCoroutine(
    quizStep: Int,
    progress: Animatable<Float, AnimationVector1D>,
    onQuizProgress: ((AnalyticsTracker) -> Unit) -> Unit,
    onComplete: (EmptyValue) -> Unit,
    quizState: OnBoardingState
) {
    // The float test is exact, so a value such as 99.9f returns at once with no delay, no
    // analytics and no completion.
    if (progress.value == 100.0f) {
        delay(1000)
        onQuizProgress.invoke(
            AnalyticsQuizStepAction(quizState, quizStep)
        )
        onComplete.invoke(EmptyValue)
    }
}
