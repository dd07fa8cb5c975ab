/*
 * Sends one "onboarding_quiz_step" tracker event built from a snapshot of the onboarding quiz
 * state. The class is itself a function of the tracker: a caller builds it with the state and a
 * kind number, then invokes it with a tracker. The kind picks which answer field fills "answers",
 * while every branch sends the current screen's name as "key" and its index as "step".
 */
package app.onboarding3

import app.analytics3.AnalyticsTracker
import app.ui.events.OnBoardingState

/**
 * Reports the current onboarding quiz step. [kind] selects which answers of
 * [quizState] are sent along with the screen key and step index.
 */
class OnboardingQuizAnalytics(
    val quizState: OnBoardingState,
    val kind: Int
) : (AnalyticsTracker) -> Unit {

    /**
     * Each call sends exactly one event and keeps nothing, so every invocation reads quizState as
     * it is at that moment.
     */
    override fun invoke(tracker: AnalyticsTracker) {
        with(quizState) {
            when (kind) {
                // listOfNotNull turns an unset answer into an empty list instead of a list holding
                // null: a null struggle sends [], a set one sends a one-item list of its name.
                0 -> tracker.track(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to currentScreen.screen.name,
                        "answers" to listOfNotNull(struggle?.name),
                        "step" to currentScreen.index
                    )
                )
                2 -> tracker.track(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to currentScreen.screen.name,
                        "answers" to listOfNotNull(gender?.name),
                        "step" to currentScreen.index
                    )
                )
                // Kinds 3 and 4 share this branch and send every selected challenge by name, in
                // the collection's order.
                3, 4 -> tracker.track(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to currentScreen.screen.name,
                        "answers" to challenges.map { it.name },
                        "step" to currentScreen.index
                    )
                )
                // Unlike the other branches, pushTime goes out as is, without mapping to names or
                // wrapping in a list.
                5, 6 -> tracker.track(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to currentScreen.screen.name,
                        "answers" to pushTime,
                        "step" to currentScreen.index
                    )
                )
                9 -> tracker.track(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to currentScreen.screen.name,
                        "answers" to listOfNotNull(topic?.name),
                        "step" to currentScreen.index
                    )
                )
                10, 11 -> tracker.track(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to currentScreen.screen.name,
                        "answers" to connectsGod.map { it.name },
                        "step" to currentScreen.index
                    )
                )
                // Steps without answers: 1, 7, 8, 12, 13, 14 and any other.
                else -> tracker.track(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to currentScreen.screen.name,
                        "step" to currentScreen.index
                    )
                )
            }
        }
    }
}
