package app.nav.intro

import app.navigation3.NavControllerCallback
import app.onboarding4.OnBoardingArgs
import app.onboarding4.OnBoardingScreen
import app.ui.compose2.SignInArgs
import app.ui.compose2.SignInDestination

/**
 * The intro's navigation effects (IntroViewModel.navigator); the intro route hands each one its
 * nav controller.
 */
object IntroEffects {
    /** Continue: the onboarding questionnaire, with its default screens. */
    val GeneratingCounselor = NavControllerCallback {
        OnBoardingScreen.navigateTyped(it, OnBoardingArgs(null, emptyList()))
    }

    /** Already have an account: sign-in. */
    val LogIn = NavControllerCallback { SignInDestination.navigate(it, SignInArgs()) }
}
