package app.nav.intro

import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import modifiers.BorderModifiers
import app.compose.error.ButtonAction
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.onboarding.OnboardingWelcomeType
import app.permission.Permissions
import app.shape.ButtonLabel
import com.lanrilio.R
import com.lanrilio.ui.intro.IntroViewModel

class IntroRoute(route:String) : StaticRoute(route), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val vm: IntroViewModel = hiltViewModel()
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so older devices
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Permissions.request(POST_NOTIFICATIONS)
        }
        // Keyed on Unit, so recomposition does not restart the collection; it restarts only when
        // this entry leaves and re-enters composition.
        LaunchedEffect(Unit){
            vm.coroutineFlow().collect { flow ->
                when(flow){
                    is IntroViewModel.Event.NavigateWelcome -> navController.navigate(IntroOnBoardingRoute.onboardingRoute)
                    // Guest and sign-in events both complete onboarding; only NavigateWelcome
                    // pushes the onboarding route.
                    IntroViewModel.Event.NavigateWelcomeGuest -> navController.panel().onboarding().complete()
                    IntroViewModel.Event.NavigateWelcomeSignIn -> navController.panel().onboarding().complete()
                }
            }
        }
        val startAnim by vm.onboardingWelcomeType.collectAsState()
        val animationFinished by vm.isAnimationFinished().collectAsState()

        // Any other welcome type renders nothing here.
        when(startAnim){
            OnboardingWelcomeType.WELCOME_REGISTRANT -> {
                IntroScreenContent.SimpleAnimationIntroContent (
                    isAnimation = animationFinished,
                    R.string.intro_screen_title_V3,
                    80L,
                    IntroAnimationCallback(vm, 0),
                    primary = ButtonAction(ButtonLabel(R.string.ob_button_main),vm::onContinue),
                    secondary = ButtonAction(ButtonLabel(R.string. ob_button_second),vm::onAlreadyHaveAccount)
                )
            }
            // Guests see the same title, but the actions are swapped: sign-in is primary and
            // continue is secondary.
            OnboardingWelcomeType.WELCOME_GUEST -> {
                IntroScreenContent.SimpleAnimationIntroContent(
                    isAnimation = animationFinished,
                    R.string.intro_screen_title_V3,
                    80L,
                    IntroAnimationCallback(vm, 1),
                    primary = ButtonAction(ButtonLabel(R.string.sign_in_screen_btn),vm::onAlreadyHaveAccount),
                    secondary = ButtonAction( ButtonLabel(R.string.anonymous_user_banner_cta),vm::onContinue)
                )
            }
            else -> {}
        }

    }

    companion object SplashRouteInstance {
        /**
         * A single shared instance registered under the route "intro".
         */
        val introRoute:IntroRoute = IntroRoute("intro")
    }
}
