/*
 * Drives the sign-in screen. Its initial state takes the email decoded from the saved-state
 * arguments, and text and visibility events then update that state. A login request runs the login
 * query and turns failures into a failure animation plus an error toast. Moving on is driven by
 * the user flow: each non-null user becomes a UserUpdated event, which reports the user, refreshes
 * feature flags, decides on onboarding and posts a navigation effect. That effect hands a
 * NavController to leaveAuthFlow, which picks the destination and clears the auth flow from the
 * back stack.
 */
package com.lanrilio.ui.auth.sign_in

import app.shape.ButtonLabel
import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.model.BeginningVersion
import app.navigation4.AuthFlowDestination
import app.navigation4.BottomNavigationScreen
import app.setname.SetNameScreen
import welcome.StartDestination
import app.network.ErrorCodes
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.AuthDestinations
import app.error.ApiException
import app.error.WrappedApiException
import app.config2.GrowthBookManager
import kotlinx.coroutines.flow.filterNotNull
import app.session.ContentQuery
import app.content.model.User
import app.mvi.ModificationScope
import navargs.decodeArguments
import app.result.ResultFailure
import app.normenia.AnalyticsEventReporter
import app.ui.haptics.EmailChanged
import app.ui.haptics.HapticEventBase
import app.ui.haptics.HapticFeedback2
import app.ui.haptics.HapticFeedbackBase
import app.ui.haptics.NavigateToDestination
import app.ui.haptics.NavigateWithEmailEvent
import app.ui.haptics.PasswordChanged
import signin.ScheduleReminderRequest
import app.ui.haptics.ShowErrorToast
import app.ui.haptics.SignInState
import signin.TogglePasswordVisibility
import app.ui.haptics.UserUpdated
import app.ui.compose2.SignInArgs
import modifiers.BorderModifiers
import timber.log.Timber
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.PaywallUseCase
import java.util.concurrent.CancellationException

@HiltViewModel
class SignInViewModel(
    savedStateHandle: SavedStateHandle,
    getUserFlowUseCase: GetUserFlowUseCase,
    val loginUseCase: ContentQuery,
    val analyticsTracker: AnalyticsTracker,
    val shouldShowAppOnboardingUseCase: PaywallUseCase,
    val setupSentryUserUseCase: AnalyticsEventReporter,
    private val growthBookManager: GrowthBookManager
) : MviViewModel<SignInState, HapticEventBase, HapticFeedbackBase>(
    initialState = run {
        val serializer = KotlinSerializer(SignInArgs.serializer())
        /**
         * The initial state is built during construction, so missing arguments make creating the
         * view model itself throw.
         */
        val encodedArgs = savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args")
        val args = decodeArguments(encodedArgs, serializer)
        /**
         * Only the email comes from the arguments; the password always starts empty and hidden.
         */
        SignInState(
            email = args.email,
            password = "",
            isLoading = false,
            isPasswordVisible = false
        )
    }
) {

    init {
        // Null users are filtered out, so only a present user starts the post-sign-in steps in
        // handleEvent.
        collectAsEvent(getUserFlowUseCase.getUserFlow().filterNotNull()) { UserUpdated(it) }
    }

    fun ModificationScope<SignInState, HapticEventBase, HapticFeedbackBase>.handleSignInError(
        throwable: Throwable
    ) {
        // The error reaching here has already been caught inside the coroutine, so loading is
        // cleared directly and the failure animation is posted before any toast.
        changeState { copy(isLoading = false) }
        postUiEffect(HapticFeedback2.AnimateSignInFailed)

        // The message is chosen by type. A WrappedApiException gives the no-internet text. An
        // ApiException whose code equals ErrorCodes.invalidCredentials.value gives the wrong email
        // or password text. Any other ApiException code, and any other throwable, gives the common
        // error text.
        when (throwable) {
            is WrappedApiException -> postUiEffect(
                ShowErrorToast(
                    ButtonLabel(R.string.no_internet_screen_message)
                )
            )

            is ApiException -> when (throwable.code) {
                ErrorCodes.invalidCredentials.value -> {
                    postUiEffect(
                        ShowErrorToast(
                            ButtonLabel(R.string.error_email_password_not_correct)
                        )
                    )
                }

                else -> {
                    postUiEffect(
                        ShowErrorToast(
                            ButtonLabel(R.string.error_common)
                        )
                    )
                }
            }

            else -> postUiEffect(
                ShowErrorToast(
                    ButtonLabel(R.string.error_common)
                )
            )
        }
    }

    // Failures reported to the base class only reset loading and show no toast.
    override fun ModificationScope<SignInState, HapticEventBase, HapticFeedbackBase>.doOnError(
        appError: ResultFailure
    ) {
        changeState { copy(isLoading = false) }
    }

    override fun ModificationScope<SignInState, HapticEventBase, HapticFeedbackBase>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState { copy(isLoading = progress) }
    }

    /**
     * Refresh GrowthBook SDK
     * Updates user attributes and refreshes features; failures are only logged
     */
    suspend fun refreshGrowthBook(user: User) {
        try {
            val growthBook = growthBookManager.growthBook
            if (growthBook != null) {
                // The three attribute groups are combined with plus, so on a shared key the later
                // group wins: user attributes over overrides, and overrides over device
                // attributes.
                val attributes = growthBookManager.buildDeviceAttributes() +
                        growthBookManager.attributeOverrides +
                        growthBookManager.buildUserAttributes(user)
                growthBook.setAttributes(attributes)
                growthBookManager.refreshFeatures()
            } else {
                // With no SDK instance yet, the user's attributes are handed to the manager
                // instead and no feature refresh is requested here.
                growthBookManager.setUserAttributes(user)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the surrounding coroutine can stop. Any other failure is
            // only logged, and the sign-in steps that follow still run.
            if (e is CancellationException) throw e
            Timber.e(e, "Failed to refresh GrowthBook")
        }
    }

    override fun ModificationScope<SignInState, HapticEventBase, HapticFeedbackBase>.handleEvent() {
        when (val event = this.event) {
            // State updates
            is EmailChanged -> changeState { copy(email = event.email) }
            is PasswordChanged -> changeState { copy(password = event.password) }
            is TogglePasswordVisibility -> changeState { copy(isPasswordVisible = !isPasswordVisible) }

            // Compound actions
            is UserUpdated -> runCoroutine(withProgress = true) {
                // The user is reported and flags refreshed before the onboarding check. The check
                // runs once, and its result picks both the effect below and the destination in
                // leaveAuthFlow, so the two agree.
                setupSentryUserUseCase.sendEvent(event.user.id, event.user.email)
                refreshGrowthBook(event.user)
                val appOnboarding = shouldShowAppOnboardingUseCase()
                if (appOnboarding != null) {
                    postUiEffect(HapticFeedback2.NavigateToOnboarding)
                } else {
                    postUiEffect(HapticFeedback2.NavigateToFeatureIntro)
                }
                // Navigation is deferred into a lambda that receives the NavController. The user's
                // full name decides whether name entry comes first.
                postUiEffect(NavigateToDestination { navController -> leaveAuthFlow(navController, event.user.fullName, appOnboarding) })
            }

            is ScheduleReminderRequest -> runCoroutine(withProgress = true) {
                try {
                    // getOrThrow turns a failed result into an exception so the catch below can
                    // map it to a toast.
                    loginUseCase.query(state.email, state.password).getOrThrow()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    handleSignInError(e)
                }
            }

            // Navigation
            is NavigateWithEmailEvent -> postUiEffect(
                NavigateToDestination { navController ->
                    val email = state.email
                    // The email currently typed is passed under arg_email, and no extra navigation
                    // options are set.
                    AuthDestinations.resetPassword.navigateWithArgs(
                        navController,
                        arrayOf("arg_email" to email)
                    ) {}
                }
            )
        }
    }
}

/**
 * Where a signed-in or newly signed-up user goes, the auth flow leaving the back stack: an empty name
 * goes to name entry, else the tutorial when one is due, else the journey tab.
 */
internal fun leaveAuthFlow(navController: NavController, fullName: String, appOnboarding: BeginningVersion?) {
    // Inclusive pops the auth flow's root route as well, so back cannot return into sign-in.
    val leaveAuthFlow: NavOptionsBuilder.() -> Unit = { popUpTo(AuthFlowDestination.AUTH_FLOW.route) { inclusive = true } }
    when {
        // The checks run in order. An empty name goes to name entry even when onboarding is due; a
        // non-empty name with a non-null onboarding version goes to StartDestination.
        fullName.isEmpty() -> SetNameScreen.ROUTE.navigate(navController, leaveAuthFlow)
        appOnboarding != null -> StartDestination.navigate(navController, appOnboarding, leaveAuthFlow)
        else -> BottomNavigationScreen.navigateToJourney(navController, leaveAuthFlow)
    }
}
