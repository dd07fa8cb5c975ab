/*
 * Runs a multi-screen onboarding quiz as a state machine over OnBoardingState, with a fixed screen
 * list built once at construction. Each UI event does one of three things: it records an answer in
 * the state, it writes a preference without changing state, or it moves the current screen back or
 * forward. Multi-select answers toggle membership in a list, while single answers overwrite a
 * field. Picking a topic also starts an async load that flattens a journey module into preview
 * list items. Continuing from the last screen turns the collected answers into SignUpArgs and
 * posts a navigation effect instead of advancing.
 */
package com.lanrilio.ui.onboarding.core

import com.lanrilio.core.mvi.MviViewModel
import app.ui.events.EmptyValue
import contract.OnBoardingModelEffect
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.ui.events.OnPermissionRequested
import app.ui.events.OnSelectAge
import app.ui.events.OnSelectAnswer
import app.ui.events.OnSelectChallenge
import app.ui.events.OnSelectChallengeV3
import app.ui.events.OnSelectConnectGod
import app.ui.events.OnSelectGender
import app.ui.events.OnSelectGoal
import app.ui.events.OnSelectGoalV3
import app.ui.events.OnSelectIdealExperience
import app.ui.events.OnSelectLifeFeel
import app.ui.events.OnSelectMotivation
import app.ui.events.OnSelectPushTime
import app.ui.events.OnSelectQuoteHard
import app.ui.events.OnSelectQuoteMindWandering
import app.ui.events.OnSelectQuoteSpendTime
import app.ui.events.OnSelectTime
import app.ui.events.OnSelectTopic
import app.ui.events.RevealCompleteSignal
import app.ui.events.TabSelectedEvent
import app.ui.events.TrackingAction
import app.coroutine.continuation.JourneyBadgeUseCase
import journey.ChapterHeaderItem
import journey.LessonItem
import kotlinx.coroutines.Job
import app.mvi.ModificationScope
import app.onboarding4.OnBoardingArgs
import app.onboarding4.QuizOption
import app.onboarding4.OnBoardingScreenDestination
import app.normenia.AppPreferencesHolder
import preferences.AppPreferencesWriter
import app.auth.signup.SignUpArgs
import app.auth.signup.SignUpScreen
import app.navigation4.AuthFlowDestination

/**
 * When args.screens is empty, the initial state falls back to QuizOption.defaultScreens(). For
 * example, three screens get indices 0, 1 and 2, each paired as (i, 2), and screen 0 becomes
 * current.
 */
class OnBoardingViewModel(
    val args: OnBoardingArgs,
    @JvmField val updatePushTimeUseCase: AppPreferencesWriter,
    @JvmField val markAsRequestedPermissionsUseCase: AppPreferencesHolder,
    @JvmField val getAnonymousJourneyModulePreviewUseCase: JourneyBadgeUseCase
) : MviViewModel<OnBoardingState, UiEvent, OnBoardingModelEffect>(
    initialState = args.screens
        .ifEmpty { QuizOption.defaultScreens() }
        // each screen carries its index and the pair (index, last index of the screens used)
        .let { list ->
            list.mapIndexed { index, screen ->
                OnBoardingScreenDestination(screen, index, index to list.size - 1)
            }
        }
        .let { screens -> OnBoardingState(currentScreen = screens.first(), screens = screens) }
) {

    // Dispatches on the incoming event. Toggle branches read the state snapshot first and then
    // write a new list through changeState.
    override fun ModificationScope<OnBoardingState, UiEvent, OnBoardingModelEffect>.handleEvent() {
        when (val action = event) {
            // This flag and the next are only ever set to true here; no branch of this handler
            // clears them.
            TrackingAction -> changeState { copy(reviewsV2AnimationFinished = true) }
            RevealCompleteSignal -> changeState { copy(goalNotedAnimationFinished = true) }

            is OnSelectGender -> changeState { copy(gender = action.gender) }
            is OnSelectAge -> changeState { copy(age = action.age) }
            is OnSelectTopic -> {
                // The topic is stored before the preview load starts. The load's use case takes no
                // arguments, so the topic is not passed to it, and the returned Job is not kept.
                changeState { copy(topic = action.topic) }
                loadJourneyPreview()
            }
            is OnSelectGoal -> {
                // toMutableList copies the list, so the stored state is not mutated in place. For
                // example, goals [A] becomes [] when A is picked again and [A, B] when B is
                // picked, keeping selection order.
                val goals = state.goals.toMutableList()
                if (goals.contains(action.goal)) {
                    goals.remove(action.goal)
                } else {
                    goals.add(action.goal)
                }
                changeState { copy(goals = goals) }
            }
            is OnSelectGoalV3 -> {
                // This is the same toggle as goals, applied to goalsV3.
                val goals = state.goalsV3.toMutableList()
                if (goals.contains(action.goal)) {
                    goals.remove(action.goal)
                } else {
                    goals.add(action.goal)
                }
                changeState { copy(goalsV3 = goals) }
            }
            is OnSelectMotivation -> {
                // This is the same toggle, applied to motivations.
                val motivations = state.motivations.toMutableList()
                if (motivations.contains(action.motivation)) {
                    motivations.remove(action.motivation)
                } else {
                    motivations.add(action.motivation)
                }
                changeState { copy(motivations = motivations) }
            }

            is OnSelectConnectGod -> {
                // This is the same toggle, applied to connectsGod.
                val connectsGod = state.connectsGod.toMutableList()
                if (connectsGod.contains(action.connectGod)) {
                    connectsGod.remove(action.connectGod)
                } else {
                    connectsGod.add(action.connectGod)
                }
                changeState { copy(connectsGod = connectsGod) }
            }

            is OnSelectChallenge -> {
                // This is the same toggle, applied to challenges.
                val challenges = state.challenges.toMutableList()
                if (challenges.contains(action.challenge)) {
                    challenges.remove(action.challenge)
                } else {
                    challenges.add(action.challenge)
                }
                changeState { copy(challenges = challenges) }
            }

            is OnSelectChallengeV3 -> {
                // This is the same toggle, applied to challengesV3.
                val challenges = state.challengesV3.toMutableList()
                if (challenges.contains(action.challenge)) {
                    challenges.remove(action.challenge)
                } else {
                    challenges.add(action.challenge)
                }
                changeState { copy(challengesV3 = challenges) }
            }

            is OnSelectQuoteSpendTime -> {
                // Single-choice answers overwrite their field, so picking the same value again
                // does not clear it.
                changeState { copy(quoteSpendTime = action.quoteSpendTime) }
            }
            is OnSelectQuoteMindWandering -> {
                changeState { copy(quoteMindWandering = action.quoteMindWandering) }
            }
            is OnSelectQuoteHard -> {
                changeState { copy(quoteHard = action.quoteHard) }
            }
            is OnSelectLifeFeel -> {
                changeState { copy(lifeFeel = action.lifeFeel) }
            }
            is OnSelectAnswer -> {
                // The answer is stored in the struggle field.
                changeState { copy(struggle = action.answer) }
            }

            is OnSelectIdealExperience -> {
                changeState { copy(idealExperience = action.experience) }
            }

            is OnSelectTime -> {
                changeState { copy(time = action.time) }
            }
            is OnSelectPushTime -> {
                // The push time is only written through the preference writer; the state is not
                // changed.
                runCoroutine { updatePushTimeUseCase(action.pushTime) }
            }

            is OnPermissionRequested -> {
                // This only records that permissions were requested; the state is not changed.
                runCoroutine { markAsRequestedPermissionsUseCase.execute() }
            }

            // Back on screen 0 is ignored. Otherwise the previous entry is looked up by index,
            // which works because construction sets each screen's index to its list position.
            TabSelectedEvent -> {
                // when back button pressed
                if (state.currentScreen.index == 0) {
                    return
                }
                // Inside copy, screens and currentScreen refer to the state being copied.
                changeState { copy(currentScreen = screens[currentScreen.index - 1]) }
                return
            }

            // For example, with 4 screens, continue on index 3 navigates to sign-up, and on index
            // 0 to 2 it moves to the next screen.
            EmptyValue -> {
                // when continue button pressed
                if (state.currentScreen.index == state.screens.size - 1) {
                    // The args are built before the effect is posted, so the effect lambda carries
                    // a fixed snapshot of the answers.
                    val signUpArgs = mapStateToSignUpArgs()
                    // The effect receives the nav controller and navigates with popUpTo on the
                    // auth-flow route in its options.
                    postUiEffect(OnBoardingModelEffect { navController ->
                        SignUpScreen.signUpDestination.navigate(navController, signUpArgs) { popUpTo(AuthFlowDestination.AUTH_FLOW.route) }
                    })
                    return
                }
                changeState { copy(currentScreen = screens[currentScreen.index + 1]) }
                return
            }
        }
    }

    // For example, chapters [c0 with lessons orderId 1 and 2, c1 with orderId 1] become
    // LessonItem(1,0,true), LessonItem(2,0,false), ChapterHeaderItem(1,c1), LessonItem(1,1,true).
    // The chapter index is the chapter's position in module.chapters.
    private fun ModificationScope<OnBoardingState, UiEvent, OnBoardingModelEffect>.loadJourneyPreview(): Job =
        runCoroutine {
            val module = getAnonymousJourneyModulePreviewUseCase()
            // The first chapter gets no header; a lesson is highlighted when its orderId is 1.
            val preview = module.chapters.flatMapIndexed { index, chapter ->
                listOfNotNull(if (index != 0) ChapterHeaderItem(index, chapter) else null) +
                    chapter.lessons.map { lesson -> LessonItem(lesson.orderId, index, lesson.orderId == 1, lesson) }
            }
            // The whole preview list is replaced each time a load finishes.
            changeState { copy(listPreviewItems = preview) }
        }

    // Enums are passed by name. goalsV3, challengesV3, quoteMindWandering, lifeFeel and struggle are
    // not forwarded to sign-up.
    private fun mapStateToSignUpArgs() : SignUpArgs {
        // This reads uiState.value directly rather than a scope state, since this is a plain
        // method and not a ModificationScope extension.
        return uiState.value.let {
            // Unanswered single choices become null names, empty selections become empty lists,
            // and quoteSpendTime and quoteHard are forwarded as they are.
            SignUpArgs(
                topic = it.topic?.name,
                gender = it.gender?.name,
                age = it.age?.name,
                goals = it.goals.map { it.name },
                motivations = it.motivations.map { it.name },
                quoteSpendTime = it.quoteSpendTime,
                quoteHard = it.quoteHard,
                connectsGod = it.connectsGod.map { it.name },
                challenges = it.challenges.map { it.name },
                idealExperience = it.idealExperience?.name,
                time = it.time?.name
            )
        }
    }
}
