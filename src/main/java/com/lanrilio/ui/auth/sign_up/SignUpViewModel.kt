package com.lanrilio.ui.auth.sign_up

import androidx.lifecycle.SavedStateHandle
import app.analytics3.AnalyticsTracker
import app.auth.SignUpUseCase
import app.auth.signup.SignUpArgs
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.ShouldShowAppOnboardingUseCase
import app.error.ApiException
import app.error.WrappedApiException
import app.errorcodes.ErrorCodes
import app.haptic.SignUpEvent
import app.haptic.SignUpState
import app.haptic.SignUpUiEffect
import app.icons.ButtonIcons
import app.model.serial.QuizAnswersRequest
import app.mvi.ModificationScope
import app.navigation.decodeNavArgument
import app.result.ResultFailure
import app.sentry.SetupSentryUserUseCase
import app.text.toTextUIModel
import app.ui.common.Links
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

@HiltViewModel
class SignUpViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  getUserFlowUseCase: GetUserFlowUseCase,
  private val signUpUseCase: SignUpUseCase,
  private val analyticsTracker: AnalyticsTracker,
  private val shouldShowAppOnboardingUseCase: ShouldShowAppOnboardingUseCase,
  private val setupSentryUserUseCase: SetupSentryUserUseCase,
) : MviViewModel<SignUpState, SignUpEvent, SignUpUiEffect>(SignUpState.EMPTY) {

  // Navigation arguments are stored as a serialized string under the "args" key
  private val args: SignUpArgs = run {
    val serializer = KotlinSerializer(SignUpArgs.serializer())
    // A missing "args" entry throws here, so this screen cannot be built without its navigation
    // arguments. They are decoded once and reused for every submit.
    val encodedArgs = savedStateHandle.get<String>("args")
      ?: throw IllegalStateException("arguments not found for key: args")
    decodeNavArgument(encodedArgs, serializer)
  }

  init {
    // Only non-null users become UserUpdated events; null emissions from the user flow are
    // dropped.
    collectAsEvent(
      flow = getUserFlowUseCase.getUserFlow().filterNotNull(),
      action = { SignUpEvent.UserUpdated(it) }
    )
  }

  override fun ModificationScope<SignUpState, SignUpEvent>.doOnError(appError: ResultFailure) {
    // Any failure clears the loading flag so the form becomes usable again.
    changeState { copy(isLoading = false) }
  }

  override fun ModificationScope<SignUpState, SignUpEvent>.doOnProgressChanged(progress: Boolean) {
    changeState { copy(isLoading = progress) }
  }

  private fun ModificationScope<SignUpState, SignUpEvent>.handleSignUpError(throwable: Throwable) {
    changeState {
      copy(isLoading = false)
    }

    postUiEffect(SignUpUiEffect.HapticFeedback())

    // Each error branch posts exactly one toast, after the haptic effect above.
    when (throwable) {
      is WrappedApiException -> postUiEffect(
        SignUpUiEffect.ShowErrorToast(ButtonIcons.toTextUIModel(R.string.no_internet_screen_message))
      )

      is ApiException -> {
        // Only the invalid-credentials code gets the email/password message; every other API code
        // falls back to the common error.
        if (throwable.code != ErrorCodes.invalidCredentials.value) {
          postUiEffect(
            SignUpUiEffect.ShowErrorToast(ButtonIcons.toTextUIModel(R.string.error_common))
          )
        } else {
          postUiEffect(
            SignUpUiEffect.ShowErrorToast(ButtonIcons.toTextUIModel(R.string.error_email_password_not_correct))
          )
        }
      }

      else -> {
        val errorMessage = throwable.message
        // Only non-API failures reach Sentry, once as a message with the text and once as the
        // exception itself.
        Sentry.captureMessage("Sign up error (Not api error): $throwable, $errorMessage", SentryLevel.INFO)
        Sentry.captureException(throwable)
        postUiEffect(SignUpUiEffect.ShowErrorToast(ButtonIcons.toTextUIModel(R.string.error_common)))
      }
    }
  }

  override fun ModificationScope<SignUpState, SignUpEvent>.handleEvent() {
    val event = this.event
    when (event) {
      is SignUpEvent.EmailChanged -> changeState { copy(email = event.email) }

      is SignUpEvent.FullNameChanged -> changeState { copy(fullName = event.fullName) }

      is SignUpEvent.PasswordChanged -> changeState { copy(password = event.password) }

      is SignUpEvent.UserUpdated -> runCoroutine(withProgress = true) {
        // A failed check or a null result both count as false here.
        val showOnboarding = shouldShowAppOnboardingUseCase.execute(Unit).getOrNull() == true
        changeState {
          // Loading stays on only when the onboarding check returned true; false or failure clears
          // it.
          copy(isLoading = showOnboarding)
        }
      }

      SignUpEvent.TogglePasswordVisibility -> changeState { copy(isPasswordVisible = !isPasswordVisible) }

      SignUpEvent.Submit -> runCoroutine(withProgress = true) {
        signUpUseCase.execute(
          SignUpUseCase.Param(
            toAnswers(args),
            state.fullName,
            state.email,
            state.password
          )
        ).onError {
          handleSignUpError(it)
        }.onSuccess {
          // Sentry and analytics identity are set only after sign-up succeeds, using the returned
          // user.
          setupSentryUserUseCase.setupSentryUser(
            userId = it.id.toString(),
            userName = it.name,
            email = it.email,
          )
          // Identify by email first, then alias to the numeric id as a string.
          analyticsTracker.identify(it.email)
          analyticsTracker.alias(it.id.toString())
        }
      }

      SignUpEvent.OpenPrivacy -> postUiEffect(
        SignUpUiEffect.NavigateTo { controller ->
          Links.WebLinks.openUrl(
            controller = controller,
            url = PRIVACY_URL,
            logTag = "privacy",
            logParentTag = "sign_up"
          )
        }
      )

      SignUpEvent.OpenTerms -> postUiEffect(
        SignUpUiEffect.NavigateTo { controller ->
          Links.WebLinks.openUrl(
            controller = controller,
            url = TERMS_URL,
            logTag = "Terms&Conditions",
            logParentTag = "sign_up"
          )
        }
      )

      SignUpEvent.ToggleHint -> postUiEffect(
        SignUpUiEffect.NavigateTo { controller -> controller.popBackStack() }
      )
    }
  }

  /**
   * Argument and request field names differ, so pairs are matched only by this mapping; renaming
   * either side means updating it here.
   */
  private fun toAnswers(signUpArgs: SignUpArgs) = QuizAnswersRequest(
    coreBeliefs = signUpArgs.topic,
    motivationsAll = signUpArgs.motivations,
    motivationsInverse = signUpArgs.quoteSpendTime,
    bestTimeOfTheDay = signUpArgs.quoteHard,
    connectToGod = signUpArgs.connectsGod,
    path = signUpArgs.challenges,
    motivationFine = signUpArgs.idealExperience,
    time = signUpArgs.time,
    age = signUpArgs.age,
    gender = signUpArgs.gender,
    purposes = signUpArgs.goals
  )

  companion object {
    private const val PRIVACY_URL = "https://company.example/app-privacy"
    private const val TERMS_URL = "https://company.example/app-terms"
  }
}
