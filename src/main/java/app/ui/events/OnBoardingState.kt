/*
 * Holds one immutable snapshot of the onboarding UI: the screen shown now, the ordered list of
 * screens, and every answer collected so far.
 */
package app.ui.events

import app.mvi.UiState
import app.onboarding4.OnBoardingScreenDestination
import java.time.LocalTime
import onboarding.Age
import onboarding.AnswerItem
import onboarding.AnswerOption
import onboarding.Challenge
import onboarding.ChallengeV3
import onboarding.ConnectGod
import onboarding.GoalItem
import onboarding.FormEvent
import onboarding.FreeTextAnswer
import onboarding.Gender
import onboarding.IdealExperience
import onboarding.SingleChoiceAnswer
import onboarding.Topic

/**
 * Only currentScreen and screens must be passed in. Single answers start as null and multi-select
 * answers start as empty lists, so an answer counts as missing until an event supplies it.
 * pushTime starts at 10:00 local time, and both animation flags start false. Because this is a
 * data class, equals, hashCode and copy are generated over all fields. A changed state is built
 * with copy and the altered fields, and two states are equal only when every field matches.
 */
data class OnBoardingState(val currentScreen: OnBoardingScreenDestination,
                         val screens: List<OnBoardingScreenDestination>,
                         val gender: Gender? = null,
                         val age: Age? = null,
                         val goals: List<AnswerOption> = emptyList(),
                         val goalsV3: List<GoalItem> = emptyList(),
                         val topic: Topic? = null,
                         val motivations: List<AnswerItem> = emptyList(),
                         val quoteSpendTime: Boolean? = null,
                         val quoteMindWandering: Boolean? = null,
                         val lifeFeel: FreeTextAnswer? = null,
                         val quoteHard: Boolean? = null,
                         val connectsGod: List<ConnectGod> = emptyList(),
                         val challenges: List<Challenge> = emptyList(),
                         val challengesV3: List<ChallengeV3> = emptyList(),
                         val idealExperience: IdealExperience? = null,
                         val time: FormEvent? = null,
                         val struggle: SingleChoiceAnswer? = null,
                         val pushTime: LocalTime = LocalTime.of(10, 0),
                         val reviewsV2AnimationFinished: Boolean = false,
                         val goalNotedAnimationFinished: Boolean = false,
                         val listPreviewItems: List<ProfilePreviewItem> = emptyList()) : UiState
