package app.nav.intro

import com.lanrilio.ui.intro.IntroViewModel
import flows.emitAfterFirstSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.navigation3.NavControllerCallback
import app.onboarding4.OnBoardingArgs
import app.onboarding4.OnBoardingScreen

/**
 * Emits the onboarding navigation action.
 */
internal suspend fun launchNavigatorEffect(viewModel: IntroViewModel) {
    viewModel._navigator.emitAfterFirstSubscriber(IntroEffects.GeneratingCounselor)
}

/**
 * Loads the onboarding screens (already loaded ones, else via the use case) and emits them in the navigation action.
 */
internal suspend fun loadAndEmitIntroEffects(viewModel: IntroViewModel) {
    // Use the already loaded onboarding screens first, if there are any
    val cachedScreens = viewModel._onboardingScreens.value.takeIf { it.isNotEmpty() }
    // An empty list counts as not loaded and triggers the use case on the IO dispatcher. The
    // fetched screens are not written back to _onboardingScreens here.
    val screens = cachedScreens ?: withContext(Dispatchers.IO) { viewModel.getOnboardingScreensUseCase() }
    // This is read after loading, so the action carries the welcome type current at emit time.
    val welcomeType = viewModel._onboardingWelcomeType.value
    viewModel._navigator.emitAfterFirstSubscriber(NavControllerCallback { OnBoardingScreen.navigateTyped(it, OnBoardingArgs(welcomeType, screens)) })
}
