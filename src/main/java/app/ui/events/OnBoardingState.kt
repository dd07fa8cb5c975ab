package app.ui.events

import app.mvi.UiState
import app.onboarding4.OnBoardingScreenDestination
import java.time.LocalTime
import onboarding.Age
import onboarding.FormEvent
import onboarding.FreeTextAnswer
import onboarding.Gender
import onboarding.IdealExperience
import onboarding.SingleChoiceAnswer
import onboarding.Topic

/**
 * As a data class, equality and copy cover every field, so any changed answer gives a distinct
 * state. Single answers start null and multi-select answers start empty. Only pushTime has a real
 * default, 10:00 local time, so it holds a value even if never chosen. The quote flags are
 * tri-state: null, true or false.
 */
data class OnBoardingState(val currentScreen: OnBoardingScreenDestination,
                         val screens: List<OnBoardingScreenDestination>,
                         val gender: Gender? = null,
                         val age: Age? = null,
                         val goals: List<String> = emptyList(),
                         val goalsV3: List<String> = emptyList(),
                         val topic: Topic? = null,
                         val motivations: List<String> = emptyList(),
                         val quoteSpendTime: Boolean? = null,
                         val quoteMindWandering: Boolean? = null,
                         val lifeFeel: FreeTextAnswer? = null,
                         val quoteHard: Boolean? = null,
                         val connectsGod: List<String> = emptyList(),
                         val challenges: List<String> = emptyList(),
                         val challengesV3: List<String> = emptyList(),
                         val idealExperience: IdealExperience? = null,
                         val time: FormEvent? = null,
                         val struggle: SingleChoiceAnswer? = null,
                         val pushTime: LocalTime = LocalTime.of(10, 0),
                         val reviewsV2AnimationFinished: Boolean = false,
                         val goalNotedAnimationFinished: Boolean = false,
                         val listPreviewItems: List<ProfilePreviewItem> = emptyList()) : UiState
