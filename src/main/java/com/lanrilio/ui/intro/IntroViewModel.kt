/*
 * Holds the intro screen's state and its navigation events. On creation it resolves the welcome
 * variant from a GrowthBook flag into onboardingWelcomeType, which stays null until that finishes.
 * onContinue hands the ViewModel itself to loadAndEmitIntroEffects, which can use the internal
 * flows and the remote-config holder. Login navigation is sent through the _navigator shared flow.
 */
package com.lanrilio.ui.intro

import app.nav.intro.IntroEffects
import app.nav.intro.loadAndEmitIntroEffects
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
    internal val getOnboardingScreensUseCase: RemoteConfigHolder,
    private val growthBookManager: GrowthBookManager,
) : BaseViewModel() {
    /**
     * A MutableSharedFlow with default settings has no replay, so a callback emitted while nothing
     * collects navigator is lost.
     */
    internal val _navigator = MutableSharedFlow<NavControllerCallback>()
    val navigator: SharedFlow<NavControllerCallback> = _navigator.asSharedFlow()

    /**
     * Starts empty and is only internal, so code in this module, such as the intro-effects loader,
     * can fill it.
     */
    internal val _onboardingScreens = MutableStateFlow<List<QuizOption>>(emptyList())

    /**
     * Null means the welcome variant has not been resolved yet.
     */
    internal val _onboardingWelcomeType = MutableStateFlow<OnboardingWelcomeType?>(null)
    val onboardingWelcomeType: StateFlow<OnboardingWelcomeType?> =
        _onboardingWelcomeType.asStateFlow()

    private val _isAnimationFinished = MutableStateFlow(false)
    val isAnimationFinished: StateFlow<Boolean> = _isAnimationFinished.asStateFlow()

    init {
        runCoroutine {
            // The GrowthBook flag onboarding_welcome_screen picks the welcome variant; a key that
            // matches no type (none is fetched without a connection) falls back to the registrant intro.
            val onboardingWelcome = OnboardingWelcomeType.fromStringKey(
                growthBookManager.getOnboardingWelcomeFlag().value as? String
            ) ?: OnboardingWelcomeType.WELCOME_REGISTRANT
            _onboardingWelcomeType.value = onboardingWelcome
        }
    }

    fun onContinue() {
        // The questionnaire starts with the screens of the remote-config path and the welcome type.
        runCoroutine(withProgress = true) {
            loadAndEmitIntroEffects(this@IntroViewModel)
        }
    }


    fun onAnimationFinished() {
        // Only ever set to true here; nothing in this class resets it.
        _isAnimationFinished.value = true
    }

    fun onAlreadyHaveAccount() {
        runCoroutine {
            // Emitted inside a coroutine because emit on a shared flow suspends.
            _navigator.emit(IntroEffects.LogIn)
        }
    }
}
