package com.lanrilio.ui.intro

import app.nav.intro.IntroEffects
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.config2.GrowthBookManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.navigation3.NavControllerCallback
import app.remoteconfig2.RemoteConfigHolder
import app.onboarding4.QuizOption
import welcome.OnboardingWelcomeType

@HiltViewModel
class IntroViewModel @Inject constructor(
    private val getOnboardingScreensUseCase: RemoteConfigHolder,
    private val growthBookManager: GrowthBookManager,
) : BaseViewModel() {
    /**
     * No replay or buffer, so effects emitted while nothing collects are lost.
     */
    private val _navigator = MutableSharedFlow<NavControllerCallback>()
    val navigator: SharedFlow<NavControllerCallback> = _navigator.asSharedFlow()

    private val _onboardingScreens = MutableStateFlow<List<QuizOption>>(emptyList())

    private val _onboardingWelcomeType = MutableStateFlow<OnboardingWelcomeType?>(null)
    val onboardingWelcomeType: StateFlow<OnboardingWelcomeType?> =
        _onboardingWelcomeType.asStateFlow()

    private val _isAnimationFinished = MutableStateFlow(false)
    val isAnimationFinished: StateFlow<Boolean> = _isAnimationFinished.asStateFlow()

    init {
        runCoroutine {
            // The GrowthBook flag onboarding_welcome_screen picks the welcome variant; a key that
            // matches no type falls back to the control variant.
            val onboardingWelcome = OnboardingWelcomeType.fromStringKey(
                growthBookManager.getOnboardingWelcomeFlag().value as? String
            ) ?: OnboardingWelcomeType.YOUR_DAILY_PATHLIGHTER
            _onboardingWelcomeType.value = onboardingWelcome
        }
    }

    fun onContinue() {
        runCoroutine(withProgress = true) {
            _navigator.emit(IntroEffects.GeneratingCounselor)
        }
    }


    fun onAnimationFinished() {
        _isAnimationFinished.value = true
    }

    fun onAlreadyHaveAccount() {
        runCoroutine {
            _navigator.emit(IntroEffects.LogIn)
        }
    }
}
