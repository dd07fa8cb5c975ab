/*
 * Shows the intro screen as a navigation entry and ties it to IntroViewModel. When the entry first
 * composes, it asks for notification permission on newer Android and starts collecting the view
 * model's navigation effects, applying each one to the current nav controller. The view model owns
 * the welcome type, the animation-finished flag and the button handlers. The welcome type picks
 * one of two intro layouts, and any other value draws nothing.
 */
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
import welcome.OnboardingWelcomeType
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import app.shape.ButtonLabel
import com.lanrilio.R
import com.lanrilio.ui.intro.IntroViewModel

class IntroRoute(route:String) : StaticRoute(route), EntryContent {

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val vm: IntroViewModel = hiltViewModel()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = rememberPermissionState(POST_NOTIFICATIONS)
            LaunchedEffect(Unit) { permission.launchPermissionRequest() }
        }
        // Keyed on Unit, this collector starts once and runs until the entry leaves composition.
        LaunchedEffect(Unit){
            // Each effect (IntroEffects: onboarding or sign-in) navigates with this entry's controller.
            vm.navigator.collect { effect -> effect.attach(navController) }
        }
        val startAnim by vm.onboardingWelcomeType.collectAsState()
        val animationFinished by vm.isAnimationFinished.collectAsState()

        when(startAnim){
            // For registrants, the primary button continues onboarding and the secondary opens
            // sign-in.
            OnboardingWelcomeType.WELCOME_REGISTRANT -> {
                SimpleAnimationIntroContent(
                    animationFinished,
                    R.string.intro_screen_title_V3,
                    80L,
                    { IntroAnimationCallback(vm, 0).invoke() },
                    ButtonAction(ButtonLabel(R.string.ob_button_main),vm::onContinue),
                    ButtonAction(ButtonLabel(R.string. ob_button_second),vm::onAlreadyHaveAccount)
                )
            }
            // Guests get the same layout with the roles swapped: the primary button signs in and
            // the secondary continues.
            OnboardingWelcomeType.WELCOME_GUEST -> {
                SimpleAnimationIntroContent(
                    animationFinished,
                    R.string.intro_screen_title_V3,
                    80L,
                    { IntroAnimationCallback(vm, 1).invoke() },
                    ButtonAction(ButtonLabel(R.string.sign_in_screen_btn),vm::onAlreadyHaveAccount),
                    ButtonAction( ButtonLabel(R.string.anonymous_user_banner_cta),vm::onContinue)
                )
            }
            else -> {}
        }

    }

    /**
     * Holds the single shared route instance, registered under "intro".
     */
    companion object SplashRouteInstance {
        val introRoute:IntroRoute = IntroRoute("intro")
    }
}
