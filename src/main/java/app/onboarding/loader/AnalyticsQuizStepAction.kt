/*
 * A callable analytics action that logs an "onboarding_quiz_step" event with the key and index of
 * the current screen; these are read from the onboarding state when the action is invoked, not
 * when it is built.
 */
package app.onboarding.loader

import app.analytics3.AnalyticsTracker
import app.ui.events.OnBoardingState

internal class AnalyticsQuizStepAction(
    private val quizState: OnBoardingState,
    private val stepNumber: Int
) : (AnalyticsTracker) -> Unit {
    override fun invoke(analyticsTracker: AnalyticsTracker) {
        val screen = quizState.currentScreen
        analyticsTracker.logEvent(
            "onboarding_quiz_step",
            mapOf(
                "key" to screen.screen.key,
                "step" to screen.index
            )
        )
    }
}
