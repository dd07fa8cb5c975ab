/*
 * Handles a successful login. It records the user, logs the login and decides on onboarding, then
 * emits a haptic pulse followed by navigation that carries the user's name and the onboarding
 * result.
 */
package app.ui.compose2

import app.lesson.NavigationAction
import app.mvi.ModificationScope
import app.ui.haptics.HapticEventBase
import app.ui.haptics.HapticFeedback2
import app.ui.haptics.NavigateToDestination
import app.ui.haptics.SignInLoginSuccess
import com.lanrilio.ui.auth.sign_in.SignInViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

private suspend fun ModificationScope.signInLogin(
    viewModel: SignInViewModel,
    event: HapticEventBase,
) {
    val isPaywallAvailableDeferred = viewModel.scope.async {
        viewModel.shouldShowAppOnboardingUseCase()
    }
    // The event must be a SignInLoginSuccess; any other HapticEventBase makes this cast throw.
    val user = (event as SignInLoginSuccess).loggedUser
    viewModel.setupSentryUserUseCase.sendEvent(
        user.id,
        user.email
    )
    val userName = user.name
    viewModel.analyticsTracker.logEvent(
        event = "log_in_success",
        params = mapOf("type" to "manual")
    )
    val appOnboarding = viewModel.shouldShowAppOnboardingUseCase()
    // Waits at most three seconds for the deferred work; its result is not used.
    withTimeoutOrNull(3.seconds) {
        // The deferred belongs to the view model's scope, so the timeout cancels only this wait
        // and not the deferred work.
        isPaywallAvailableDeferred.await()
    }
    viewModel.postUiEffect(this, HapticFeedback2(16))
    viewModel.postUiEffect(this, NavigateToDestination(NavigationAction(userName, appOnboarding)))
}
