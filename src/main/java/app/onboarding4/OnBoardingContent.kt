/*
 * Shows the onboarding questionnaire one step at a time and handles going back. OnBoardingContent
 * keeps a saveable state for each step, animates between steps as state.currentScreen changes and
 * passes the step's QuizOption to Content, which maps every option to its composable. All steps
 * get the same state, event callback and analytics callback, so steps report answers through
 * onEvent and analytics through onNavigate.
 */
package app.onboarding4

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import app.analytics3.AnalyticsTracker
import app.chart.SocialProofScreen
import app.chart.SocialProofV3Screen
import app.garvodor.GarvoDorScreen
import app.garvodor.GarvoDorV3Screen
import app.onboarding.FeatureListeningScreen
import app.onboarding.FeatureListeningV3Screen
import app.onboarding.challenges.ChallengesScreen
import app.onboarding.challenges.ChallengesV3Screen
import app.onboarding.commitment.CommitmentScreen
import app.onboarding.commitment.CommitmentV2Screen
import app.onboarding.loader.LoaderScreen
import app.onboarding.loader.LoaderV3Screen
import app.onboarding.pages.ResearchesScreen
import app.onboarding.pages.ResearchesV2Screen
import app.onboarding.pages.ResearchesV3Screen
import app.onboarding.review.ReviewScreen
import app.onboarding.review.ReviewV3Screen
import app.onboarding.review.Reviews1stScreen
import app.onboarding.time.TimeScreen
import app.onboarding3.StruggleScreen
import app.ui.beforeafter.BeforeAfterScreen
import app.ui.events.OnBoardingState
import app.ui.events.TabSelectedEvent
import app.ui.events.UiEvent
import app.ui.lambdas2.TopicScreen
import app.ui.preview.IdealExperienceScreen
import app.ui.text.PreviewScreen
import app.ui.widget.AppScaffold
import nb.Reviews1stScreenV3
import onboarding.SmallMomentsScreen
import onboarding.intro.IntroScreen
import onboarding.intro.IntroV2Screen
import onboarding.intro.IntroV3Screen
import onboarding.timepicker.TimePickerScreen
import onboarding.timepicker.TimePickerV3Screen
import onboarding2.FeatureHomeScreen
import onboarding2.FeatureHomeV3Screen
import ui.onboarding.age.AgeScreen
import ui.onboarding.connect.ConnectGodScreen
import ui.onboarding.connect.ConnectGodV3Screen
import ui.onboarding.gender.GenderScreen
import ui.onboarding.goal.GoalNotedScreen
import ui.onboarding.goal.GoalNotedV3Screen
import ui.onboarding.goal.GoalV3Screen
import ui.onboarding.goal.goalScreen
import ui.onboarding.lifefeel.LifeFeelTooBusyScreen
import ui.onboarding.motivation.MotivationScreen
import ui.onboarding.quotes.QuoteHardScreen
import ui.onboarding.quotes.QuoteMindWanderingScreen
import ui.onboarding.quotes.QuoteSpendTimeScreen
import ui.onboarding.scripture.FeatureScriptureScreen
import ui.onboarding.scripture.FeatureScriptureV3Screen

/**
 * The questionnaire: the current step on the app's scaffold. Back (from the second step on) drops
 * the step's saved state, reports onboarding_quiz_step_back and goes to the previous step.
 * [onNavigate] runs the steps' analytics actions (functions of the AnalyticsTracker).
 */
@Composable
fun OnBoardingContent(state: OnBoardingState, onEvent: (UiEvent) -> Unit, onNavigate: (Any) -> Unit) {
    // Holds the saveable state of each step under its own key, across configuration changes and
    // after the step leaves the screen, until removeState drops it.
    val stateHolder = rememberSaveableStateHolder()
    // currentScreen pairs a QuizOption with its position in state.screens, and this pair is the
    // AnimatedContent target below.
    val current = state.currentScreen
    // The handler is disabled on the first step (index 0), so there Back goes to the next handler,
    // such as the activity's default.
    BackHandler(enabled = current.index != 0) {
        // The key is the screen key plus the index, for example "age" + 2 = "age2", which matches
        // the provider key below. Dropping it means a step left with Back shows fresh inputs when
        // it is reached again, while the same screen at two positions keeps separate state.
        stateHolder.removeState(current.screen.key + current.index)
        // The analytics action is a function of the tracker that is handed to onNavigate, which
        // runs it. to_key is null when state.screens has no entry at index - 1.
        onNavigate { tracker: AnalyticsTracker ->
            tracker.track(
                "onboarding_quiz_step_back",
                mapOf("from_key" to current.screen.key, "to_key" to state.screens.getOrNull(current.index - 1)?.screen?.key),
            )
        }
        // TabSelectedEvent is sent last, after the state is dropped and the back step is reported,
        // so the report names the step being left.
        onEvent(TabSelectedEvent)
    }
    // The scaffold is told not to pad for the keyboard; its content is the animated step.
    AppScaffold(imePadding = false) {
        // A new target, either another step or another index, starts the transition; the outgoing
        // step stays composed under its old key until the animation ends.
        AnimatedContent(targetState = current, label = "onboarding") { target ->
            stateHolder.SaveableStateProvider(target.screen.key + target.index) {
                // Inside the provider, rememberSaveable in the step stores its values under this
                // key, which is what removeState above clears.
                Content(target.screen, state, onEvent, onNavigate)
            }
        }
    }
}

/** The composable of one questionnaire step. */
@Composable
fun Content(screen: QuizOption, state: OnBoardingState, onEvent: (UiEvent) -> Unit, onNavigate: (Any) -> Unit) {
    // The when has a branch for every QuizOption entry, one composable each, and each branch is
    // given the same three arguments.
    when (screen) {
        QuizOption.Intro -> IntroScreen(state, onEvent, onNavigate)
        QuizOption.Gender -> GenderScreen(state, onEvent, onNavigate)
        QuizOption.Age -> AgeScreen(state, onEvent, onNavigate)
        QuizOption.Goal -> goalScreen(state, onEvent, onNavigate)
        QuizOption.Topic -> TopicScreen(state, onEvent, onNavigate)
        // SocialProof is reached through SocialProofScreen.Content, not through a function named
        // after the screen.
        QuizOption.SocialProof -> SocialProofScreen.Content(state, onEvent, onNavigate)
        QuizOption.Motivation -> MotivationScreen(state, onEvent, onNavigate)
        QuizOption.QuoteSpendTime -> QuoteSpendTimeScreen(state, onEvent, onNavigate)
        QuizOption.QuoteHard -> QuoteHardScreen(state, onEvent, onNavigate)
        QuizOption.Review -> ReviewScreen(state, onEvent, onNavigate)
        QuizOption.ConnectGod -> ConnectGodScreen(state, onEvent, onNavigate)
        QuizOption.Challenges -> ChallengesScreen(state, onEvent, onNavigate)
        QuizOption.Researches -> ResearchesScreen(state, onEvent, onNavigate)
        QuizOption.IdealExperience -> IdealExperienceScreen(state, onEvent, onNavigate)
        QuizOption.Time -> TimeScreen(state, onEvent, onNavigate)
        QuizOption.TimePicker -> TimePickerScreen(state, onEvent, onNavigate)
        QuizOption.Loader -> LoaderScreen(state, onEvent, onNavigate)
        QuizOption.BeforeAfter -> BeforeAfterScreen(state, onEvent, onNavigate)
        QuizOption.Commitment -> CommitmentScreen(state, onEvent, onNavigate)
        QuizOption.Reviews1st -> Reviews1stScreen(state, onEvent, onNavigate)
        QuizOption.IntroV2 -> IntroV2Screen(state, onEvent, onNavigate)
        QuizOption.GoalNoted -> GoalNotedScreen(state, onEvent, onNavigate)
        QuizOption.FeatureHome -> FeatureHomeScreen(state, onEvent, onNavigate)
        QuizOption.GarvoDor -> GarvoDorScreen(state, onEvent, onNavigate)
        // StruggleScreen takes onNavigate as its analyticsAction, so the continue button's
        // analytics go through the same callback as the back report.
        QuizOption.Struggle -> StruggleScreen(state, onEvent, onNavigate)
        QuizOption.FeatureScripture -> FeatureScriptureScreen(state, onEvent, onNavigate)
        QuizOption.FeatureListening -> FeatureListeningScreen(state, onEvent, onNavigate)
        QuizOption.CommitmentV2 -> CommitmentV2Screen(state, onEvent, onNavigate)
        QuizOption.ResearchesV2 -> ResearchesV2Screen(state, onEvent, onNavigate)
        QuizOption.Reviews1stV3 -> Reviews1stScreenV3(state, onEvent, onNavigate)
        QuizOption.IntroV3 -> IntroV3Screen(state, onEvent, onNavigate)
        QuizOption.SocialProofV3 -> SocialProofV3Screen(state, onEvent, onNavigate)
        QuizOption.GarvoDorV3 -> GarvoDorV3Screen(state, onEvent, onNavigate)
        QuizOption.ReviewV3 -> ReviewV3Screen(state, onEvent, onNavigate)
        QuizOption.QuoteMindWandering -> QuoteMindWanderingScreen(state, onEvent, onNavigate)
        QuizOption.LifeFeelTooBusy -> LifeFeelTooBusyScreen(state, onEvent, onNavigate)
        QuizOption.SmallMoments -> SmallMomentsScreen(state, onEvent, onNavigate)
        QuizOption.ConnectGodV3 -> ConnectGodV3Screen(state, onEvent, onNavigate)
        QuizOption.ChallengesV3 -> ChallengesV3Screen(state, onEvent, onNavigate)
        QuizOption.FeatureScriptureV3 -> FeatureScriptureV3Screen(state, onEvent, onNavigate)
        QuizOption.FeatureListeningV3 -> FeatureListeningV3Screen(state, onEvent, onNavigate)
        QuizOption.ResearchesV3 -> ResearchesV3Screen(state, onEvent, onNavigate)
        QuizOption.TimePickerV3 -> TimePickerV3Screen(state, onEvent, onNavigate)
        QuizOption.GoalV3 -> GoalV3Screen(state, onEvent, onNavigate)
        QuizOption.GoalNotedV3 -> GoalNotedV3Screen(state, onEvent, onNavigate)
        QuizOption.FeatureHomeV3 -> FeatureHomeV3Screen(state, onEvent, onNavigate)
        QuizOption.LoaderV3 -> LoaderV3Screen(state, onEvent, onNavigate)
        QuizOption.Preview -> PreviewScreen(state, onEvent, onNavigate)
    }
}
