/*
 * Sends one onboarding analytics event per call, or adds plan-preview rows to a list. The class is
 * a function object: it is built with the onboarding state and an integer kind, then invoked with
 * a receiver whose expected type depends on that kind. Every kind except 15 expects an
 * AnalyticsTracker, and 15 expects a LazyListScope. Each tracking branch reads the screen key,
 * index and answers from the state at invoke time, so the event reflects the state when it is
 * called, not when the object was built.
 */
package app.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import app.ui.text.previewItems
import app.analytics3.AnalyticsTracker
import app.ui.events.OnBoardingState

/**
 * Reports an "onboarding_quiz_step" event for the current quiz screen; [kind] selects which
 * answers go with it. Kind 15 fills the LazyColumn of the plan preview instead.
 */
@OptIn(ExperimentalFoundationApi::class)
class QuizStepAnalytics(val state: OnBoardingState, val kind: Int) : (Any?) -> Unit {

    /**
     * The receiver is typed Any? so one class can serve both kinds of caller. Each branch casts it
     * with as, which throws if the receiver is another type or null, so callers must pair each
     * kind with the matching receiver.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            // These kinds send only key and step with no answers entry, so their event map always
            // has two entries.
            0, 1, 2, 3, 5, 6, 10, 11, 12, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> {
                val tracker = receiver as AnalyticsTracker
                // The current screen is read once here, while the other branches read it twice
                // from the same state.
                val currentScreen = state.currentScreen
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to currentScreen.screen.key,
                        "step" to currentScreen.index,
                    ),
                )
            }

            // Age is a single optional answer: listOfNotNull gives an empty list while it is unset
            // and a one-element list holding its name once chosen.
            4 -> {
                val tracker = receiver as AnalyticsTracker
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to state.currentScreen.screen.key,
                        "answers" to listOfNotNull(state.age?.name),
                        "step" to state.currentScreen.index,
                    ),
                )
            }

            // Kinds 7 and 8 both report goals, a collection, so every selected goal's name is sent
            // in the collection's order, and none selected gives an empty list.
            7, 8 -> {
                val tracker = receiver as AnalyticsTracker
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to state.currentScreen.screen.key,
                        "answers" to state.goals.map { it.name },
                        "step" to state.currentScreen.index,
                    ),
                )
            }

            // Gender follows the same rule as age: an empty list when unset, otherwise its single
            // name.
            9 -> {
                val tracker = receiver as AnalyticsTracker
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to state.currentScreen.screen.key,
                        "answers" to listOfNotNull(state.gender?.name),
                        "step" to state.currentScreen.index,
                    ),
                )
            }

            13 -> {
                val tracker = receiver as AnalyticsTracker
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to state.currentScreen.screen.key,
                        "answers" to listOfNotNull(state.lifeFeel?.name),
                        "step" to state.currentScreen.index,
                    ),
                )
            }

            // Motivations are reported like goals, one name per selected entry.
            14 -> {
                val tracker = receiver as AnalyticsTracker
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to state.currentScreen.screen.key,
                        "answers" to state.motivations.map { it.name },
                        "step" to state.currentScreen.index,
                    ),
                )
            }

            15 -> {
                // The plan preview's rows (chapter headers and lessons).
                (receiver as LazyListScope).previewItems(state)
            }

            // The quote fields are sent as they are rather than through name, so the answers list
            // holds the field's own value, or is empty when it is null.
            16 -> {
                val tracker = receiver as AnalyticsTracker
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to state.currentScreen.screen.key,
                        "answers" to listOfNotNull(state.quoteSpendTime),
                        "step" to state.currentScreen.index,
                    ),
                )
            }

            17 -> {
                val tracker = receiver as AnalyticsTracker
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to state.currentScreen.screen.key,
                        "answers" to listOfNotNull(state.quoteMindWandering),
                        "step" to state.currentScreen.index,
                    ),
                )
            }

            18 -> {
                val tracker = receiver as AnalyticsTracker
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to state.currentScreen.screen.key,
                        "answers" to listOfNotNull(state.quoteHard),
                        "step" to state.currentScreen.index,
                    ),
                )
            }

            else -> {
                // This branch catches any kind not matched above, including negative numbers or
                // numbers above 28, and reports the ideal-experience answer for all of them.
                val tracker = receiver as AnalyticsTracker
                tracker.trackEvent(
                    "onboarding_quiz_step",
                    mapOf(
                        "key" to state.currentScreen.screen.key,
                        "answers" to listOfNotNull(state.idealExperience?.name),
                        "step" to state.currentScreen.index,
                    ),
                )
            }
        }
    }
}
