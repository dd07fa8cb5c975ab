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
import kotlinx.coroutines.flow.collectLatest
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
            // collectLatest restarts the block on each new config; later configs overwrite earlier
            // values.
            getOnboardingScreensUseCase.onboardingScreensConfigFlow().collectLatest { onboardingConfig ->
                val onboardingWelcome = OnboardingWelcomeType.fromStringKey(onboardingConfig.welcomeType)
                // Only GeneratedParable stores quiz options; first() throws NoSuchElementException
                // if steps is empty. Other types leave both flows unchanged.
                if (onboardingWelcome == OnboardingWelcomeType.GeneratedParable) {
                    _onboardingScreens.value = onboardingConfig.steps.first().options
                    _onboardingWelcomeType.value = onboardingWelcome
                }
                else if (onboardingWelcome == OnboardingWelcomeType.RandomParable){
                    // RandomParable sets the type but keeps whatever options were stored before.
                    _onboardingWelcomeType.value = onboardingWelcome
                }
            }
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
