/*
 * Drives the sign-up screen: UI events come in through handleEvent and become either state copies
 * or one-off UI effects such as haptics, toasts and navigation. Navigation arguments are decoded
 * from saved state when the view model is built. The init block feeds every non-null user from the
 * user flow back in as a UserUpdated event, which checks onboarding and then leaves the auth flow.
 * Submit hands this view model to SignUpSubmitAction inside a progress coroutine, while
 * handleSignUpError turns a failure's exception type into a haptic and a toast.
 */
package com.lanrilio.ui.auth.sign_up

import app.shape.ButtonLabel
import androidx.lifecycle.SavedStateHandle
import com.lanrilio.ui.auth.sign_in.leaveAuthFlow
import app.analytics3.AnalyticsTracker
import app.auth.signup.SignUpSubmitAction
import app.auth.signup.SignUpArgs
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.PaywallUseCase
import app.error.ApiException
import app.error.WrappedApiException
import app.network.ErrorCodes
import app.haptic.BaseHapticFeedback
import app.haptic.BaseHapticSettings
import app.haptic.EmailChanged
import app.haptic.FullNameChanged
import app.haptic.HapticFeedback2
import app.haptic.NavigateTo
import app.haptic.OpenPrivacy
import app.haptic.OpenTerms
import app.haptic.PasswordChanged
import app.haptic.ShowErrorToast
import app.haptic.Submit
import app.haptic.ToggleHint
import app.haptic.TogglePasswordVisibility
import app.haptic.UserUpdated
import app.haptic.SignUpState
import app.model.serial.InAppQuizAnswersRequest
import app.mvi.ModificationScope
import navargs.decodeArguments
import app.result.ResultFailure
import app.normenia.AnalyticsEventReporter
import app.session.ActionSubmitter
import app.ui.common.Links
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterNotNull

@HiltViewModel
class SignUpViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  getUserFlowUseCase: GetUserFlowUseCase,
  val signUpUseCase: ActionSubmitter,
  private val analyticsTracker: AnalyticsTracker,
  private val shouldShowAppOnboardingUseCase: PaywallUseCase,
  val setupSentryUserUseCase: AnalyticsEventReporter,
) : MviViewModel<SignUpState, BaseHapticSettings, BaseHapticFeedback>(SignUpState.EMPTY) {

  // Navigation arguments are stored as a serialized string under the "args" key
  val args: SignUpArgs = run {
    val serializer = KotlinSerializer(SignUpArgs.serializer())
    // A missing entry makes construction fail at once with IllegalStateException instead of
    // leaving args unset.
    val encodedArgs = savedStateHandle.get<String>("args")
      ?: throw IllegalStateException("arguments not found for key: args")
    decodeArguments(encodedArgs, serializer)
  }

  init {
    // Null emissions are dropped, so only a present user becomes a UserUpdated event, which then
    // passes through handleEvent like any UI event.
    collectAsEvent(
      flow = getUserFlowUseCase.getUserFlow().filterNotNull(),
      action = { UserUpdated(it) }
    )
  }

  override fun ModificationScope<SignUpState, BaseHapticSettings, BaseHapticFeedback>.doOnError(appError: ResultFailure) {
    // Failures reported by the base class only clear the spinner and show no message of their own.
    changeState { copy(isLoading = false) }
  }

  override fun ModificationScope<SignUpState, BaseHapticSettings, BaseHapticFeedback>.doOnProgressChanged(progress: Boolean) {
    // Mirrors the progress flag of runCoroutine(withProgress = true), so Submit and UserUpdated
    // show loading while they run.
    changeState { copy(isLoading = progress) }
  }

  /**
   * Clears loading and always posts a haptic before the toast; for example, an ApiException whose
   * code equals invalidCredentials shows the wrong email or password text, and any other code
   * shows the common error.
   */
  fun ModificationScope<SignUpState, BaseHapticSettings, BaseHapticFeedback>.handleSignUpError(throwable: Throwable) {
    changeState {
      copy(isLoading = false)
    }

    postUiEffect(HapticFeedback2())

    when (throwable) {
      is WrappedApiException -> postUiEffect(
        ShowErrorToast(ButtonLabel(R.string.no_internet_screen_message))
      )

      is ApiException -> {
        if (throwable.code != ErrorCodes.invalidCredentials.value) {
          postUiEffect(
            ShowErrorToast(ButtonLabel(R.string.error_common))
          )
        } else {
          postUiEffect(
            ShowErrorToast(ButtonLabel(R.string.error_email_password_not_correct))
          )
        }
      }

      else -> {
        val errorMessage = throwable.message
        // Only errors that are neither kind go to Sentry, once as an INFO message with the text
        // and once as the exception itself.
        Sentry.captureMessage("Sign up error (Not api error): $throwable, $errorMessage", SentryLevel.INFO)
        Sentry.captureException(throwable)
        postUiEffect(ShowErrorToast(ButtonLabel(R.string.error_common)))
      }
    }
  }

  override fun ModificationScope<SignUpState, BaseHapticSettings, BaseHapticFeedback>.handleEvent() {
    // Copied to a local so the is-checks below can smart-cast it.
    val event = this.event
    when (event) {
      is EmailChanged -> changeState { copy(email = event.email) }

      is FullNameChanged -> changeState { copy(fullName = event.fullName) }

      is PasswordChanged -> changeState { copy(password = event.password) }

      is UserUpdated -> runCoroutine(withProgress = true) {
        // CancellationException is rethrown so runCatching does not swallow coroutine
        // cancellation; any other failure becomes null, which means no onboarding.
        val appOnboarding = runCatching { shouldShowAppOnboardingUseCase() }
          .onFailure { if (it is CancellationException) throw it }
          .getOrNull()
        val showOnboarding = appOnboarding != null
        changeState {
          // Loading stays on only when there is an onboarding result; a null result turns it off
          // before navigating.
          copy(isLoading = showOnboarding)
        }
        // As after sign-in, the user moves on and the auth flow leaves the back stack.
        postUiEffect(NavigateTo { navController -> leaveAuthFlow(navController, event.user.fullName, appOnboarding) })
      }

      TogglePasswordVisibility -> changeState { copy(isPasswordVisible = !isPasswordVisible) }

      Submit -> runCoroutine(withProgress = true) {
        // Runs inside the progress coroutine, so isLoading is true for the whole submit.
        with(SignUpSubmitAction(this@SignUpViewModel)) { signUp() }
      }

      // The log tags name the link and its parent screen, and the URL comes from the companion
      // constants.
      OpenPrivacy -> postUiEffect(
        NavigateTo { controller ->
          Links.WebLinks.openUrl(
            controller = controller,
            url = PRIVACY_URL,
            logTag = "privacy",
            logParentTag = "sign_up"
          )
        }
      )

      OpenTerms -> postUiEffect(
        NavigateTo { controller ->
          Links.WebLinks.openUrl(
            controller = controller,
            url = TERMS_URL,
            logTag = "Terms&Conditions",
            logParentTag = "sign_up"
          )
        }
      )

      ToggleHint -> postUiEffect(
        NavigateTo { controller -> controller.popBackStack() }
      )
    }
  }

  /** The sign-up arguments carry the quiz answers under the request's own field names. */
  fun toAnswers(signUpArgs: SignUpArgs) = InAppQuizAnswersRequest(
    topic = signUpArgs.topic,
    gender = signUpArgs.gender,
    age = signUpArgs.age,
    goals = signUpArgs.goals,
    motivations = signUpArgs.motivations,
    quoteSpendTime = signUpArgs.quoteSpendTime,
    quoteHard = signUpArgs.quoteHard,
    connectsGod = signUpArgs.connectsGod,
    challenges = signUpArgs.challenges,
    idealExperience = signUpArgs.idealExperience,
    time = signUpArgs.time,
  )

  /**
   * Fixed targets for the privacy and terms links opened by OpenPrivacy and OpenTerms.
   */
  companion object {
    private const val PRIVACY_URL = "https://company.example/app-privacy"
    private const val TERMS_URL = "https://company.example/app-terms"
  }
}
