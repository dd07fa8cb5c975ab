/*
 * Runs a multi-step password reset for the e-mail given through the assisted Factory. Text-field
 * and visibility intents rewrite ResetPasswordState through small copy helpers in the companion.
 * Network steps are run as a ResetPasswordFlow built from a step number and this view model,
 * inside runCoroutine with progress, so doOnProgressChanged keeps isLoading in step with them.
 * Errors reach doOnError, which turns an HTTP 403 into the OTP error flag and any other HTTP
 * failure into a generic ShowError effect. Navigation is handed to the screen as NavigateTo
 * effects that carry a NavController lambda.
 */
package com.lanrilio.ui.auth.reset_password

import app.shape.ButtonLabel
import app.analytics3.AnalyticsTracker
import androidx.navigation.NavController
import app.auth.screens.ResendCountdown
import app.auth.screens.ResetPasswordFlow
import app.mvi.ModificationScope
import app.result.ResultFailure
import app.session.AccountHolder
import app.session.RepositoryHolder
import app.session.SettingsHolder
import app.support.SupportScreen
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.Job
import resetpassword.BackIntent
import resetpassword.ConfirmCodeIntent
import resetpassword.ConfirmPasswordChanged
import resetpassword.EmailChanged
import resetpassword.NavigateTo
import resetpassword.NewPasswordChanged
import resetpassword.OtpCodeChanged
import resetpassword.ResendCodeIntent
import resetpassword.ResetPasswordIntents
import resetpassword.ResetPasswordState
import resetpassword.ResetPasswordUiEffect
import resetpassword.RetryRequestIntent
import resetpassword.ShowError
import resetpassword.SubmitIntent
import resetpassword.SupportIntent
import resetpassword.ToggleMainVisibilityIntent
import resetpassword.ToggleSecondVisibilityIntent
import java.time.Duration

/**
 * Multi-step password reset; currentStep counts down on back until 1, after which back leaves the
 * screen.
 */
@HiltViewModel(assistedFactory = ResetPasswordViewModel.Factory::class)
class ResetPasswordViewModel @AssistedInject constructor(
    @Assisted email: String,
    val analyticsTracker: AnalyticsTracker,
    val requestPasswordRecoveryUseCase: AccountHolder,
    val confirmPasswordRecoveryUseCase: RepositoryHolder,
    val recoverPasswordUseCase: SettingsHolder
) : MviViewModel<ResetPasswordState, ResetPasswordIntents, ResetPasswordUiEffect>(
    initialState = createInitialState(email)
) {
    /**
     * Holds the running countdown so that a later startTimer call can cancel it. It stays null
     * until the first startTimer call.
     */
    private var timerJob: Job? = null

    /** Builds the view model for the e-mail that the sign-in screen hands to the route. */
    @AssistedFactory
    fun interface Factory {
        fun create(email: String): ResetPasswordViewModel
    }

    val args: String = email

    companion object {
        /** الحالة الأولية للشاشة */
        private fun createInitialState(email: String): ResetPasswordState {
            // The state is built positionally, so the argument order must match the
            // ResetPasswordState constructor; it starts at step 1 (the e-mail form) with a
            // one-minute duration and every flag false.
            val duration = Duration.ofMinutes(1L)
            return ResetPasswordState(
                email, 1, "", duration, false, "", "",
                false, false, false, false, false, false, false, ""
            )
        }

        /**
         * Public so that the BackIntent branch can wrap it in a NavigateTo effect. It pops one
         * entry from the back stack.
         */
        fun navigateBack(navController: NavController) {
            navController.popBackStack()
        }

        /** تحديث البريد الإلكتروني في الحالة */
        private fun ResetPasswordState.applyEmail(intent: EmailChanged,) = copy(email = intent.email)

        /** تحديث الرمز في الحالة */
        private fun ResetPasswordState.applyErrorMessage(
            intent: OtpCodeChanged
        ) = copy(otpCode = intent.char)

        /** تحديث كلمة المرور الجديدة في الحالة */
        private fun ResetPasswordState.applyPassword(
            intent: NewPasswordChanged
        ) = copy(newPassword = intent.password)

        /** تحديث تأكيد كلمة المرور في الحالة */
        private fun ResetPasswordState.applyConfirmPassword(
            intent: ConfirmPasswordChanged
        ) = copy(confirmPassword = intent.password)

        /** تبديل ظهور كلمة المرور الرئيسية - نص عادي/مشفر */
        private fun ResetPasswordState.toggleMainVisibility() =
            copy(isNewPasswordVisible = !isNewPasswordVisible)

        /** تبديل ظهور تأكيد كلمة المرور - نص عادي/مشفر */
        private fun ResetPasswordState.toggleSecondVisibility() =
            copy(isConfirmPasswordVisible = !isConfirmPasswordVisible)

        /** تبديل حالة التحميل */
        private fun ResetPasswordState.applyProgress(progress: Boolean) =
            copy(isLoading = progress)

        /** إظهار رسالة خطأ */
        private fun ResetPasswordState.markFailed() = copy(otpCodeError = true )

        /** إيقاف حالة التحميل */
        private fun ResetPasswordState.clearFailed() = copy(isLoading = false)

        /** الرجوع إلى الخطوة السابقة ومسح الرمز */
        private fun ResetPasswordState.decrementAttempts() = copy(
            currentStep = currentStep - 1,
            otpCode = ""
        )

        /** التحقق من صحة كلمة المرور وتأكيدها */
        private fun ResetPasswordState.applyValidation(
            isPasswordValidate: Boolean,
            isConfirmPasswordMatch: Boolean
        ) = copy(
            newPasswordError = !isPasswordValidate,
            confirmPasswordError = !isConfirmPasswordMatch
        )

        /** التنقل إلى شاشة الدعم مع تحديد مصدر الانتقال */
        private fun navigateToSupport(navController: NavController) {
            SupportScreen.navigateWithSource(
                navController,
                "reset_password"
            )
        }
    }

    fun ModificationScope<ResetPasswordState, ResetPasswordIntents, ResetPasswordUiEffect>.startTimer() {
        // Only an active job is cancelled. A job that has already finished is simply replaced
        // below.
        if (timerJob?.isActive == true) {
            timerJob?.cancel()
            timerJob = null
        }
        // The countdown is launched without withProgress, so it never sets isLoading.
        timerJob = runCoroutine { ResendCountdown(0, it).run() }
    }

    override fun ModificationScope<ResetPasswordState, ResetPasswordIntents, ResetPasswordUiEffect>.doOnError(
        appError: ResultFailure
    ) {
        // Only ktor ResponseException failures are inspected. Any other failure skips both
        // branches and only ends loading.
        val httpException = appError.error as? ResponseException
        if (httpException != null) {
            // A 403 status sets otpCodeError and posts no effect. Every other HTTP status posts
            // ShowError with the common error text instead.
            if (httpException.response.status.value == 403) {
                changeState { markFailed() }
            } else {
                postUiEffect(
                    ShowError(ButtonLabel(R.string.error_common))
                )
            }
        }
        // Runs after either branch and also for non-HTTP failures, so the loading flag is cleared
        // on every error path.
        changeState { clearFailed() }
    }

    override fun ModificationScope<ResetPasswordState, ResetPasswordIntents, ResetPasswordUiEffect>.doOnProgressChanged(
        progress: Boolean
    ) {
        // The flag follows whatever progress runCoroutine reports for the withProgress = true
        // calls below.
        changeState { applyProgress(progress) }
    }

    override fun ModificationScope<ResetPasswordState, ResetPasswordIntents, ResetPasswordUiEffect>.handleEvent() {
        when (val intent = event) {
            is EmailChanged -> changeState { applyEmail(intent) }

            is OtpCodeChanged -> changeState { applyErrorMessage(intent) }

            is NewPasswordChanged -> changeState { applyPassword(intent) }

            is ConfirmPasswordChanged -> changeState { applyConfirmPassword(intent) }

            // The lambda runs later with the screen's NavController, so this view model never
            // holds a NavController itself.
            SupportIntent -> postUiEffect(NavigateTo { navigateToSupport(it) })

            // Each network intent builds a ResetPasswordFlow with its own number (1, 3, 2 here and
            // 0 on submit) and this view model, and runs it with progress.
            RetryRequestIntent -> runCoroutine(
                withProgress = true,
                block = { ResetPasswordFlow(1, it, this@ResetPasswordViewModel).run() }
            )

            ConfirmCodeIntent -> runCoroutine(
                withProgress = true,
                block = { ResetPasswordFlow(3, it, this@ResetPasswordViewModel).run() }
            )

            ResendCodeIntent -> runCoroutine(
                withProgress = true,
                block = { ResetPasswordFlow(2, it, this@ResetPasswordViewModel).run() }
            )

            ToggleMainVisibilityIntent -> changeState { toggleMainVisibility() }

            ToggleSecondVisibilityIntent -> changeState { toggleSecondVisibility() }

            // Both checks run before any request, and their negations are stored as error flags,
            // so both fields can show an error at the same time. Example: newPassword "abc12" and
            // confirmPassword "abc12" have length 5, which is below 6, so newPasswordError becomes
            // true, confirmPasswordError becomes false and no request starts.
            SubmitIntent -> {
                val password = state.newPassword
                val isPasswordValidate = password.length >= 6
                // An empty password never counts as matching, even when both fields are empty.
                val isConfirmPasswordMatch =
                    state.newPassword.isNotEmpty() && state.newPassword == state.confirmPassword
                changeState { applyValidation(isPasswordValidate, isConfirmPasswordMatch) }
                // The reset request starts only when both checks pass. Otherwise only the error
                // flags change.
                if (isPasswordValidate && isConfirmPasswordMatch) {
                    runCoroutine(
                        withProgress = true,
                        block = { ResetPasswordFlow(0, it, this@ResetPasswordViewModel).run() }
                    )
                }
            }

            BackIntent -> {
                // leave the screen only from the first step
                if (state.currentStep > 1) {
                    // Example: from step 3, back moves to step 2 and clears otpCode. From step 1,
                    // back posts NavigateTo instead, which pops the back stack.
                    changeState { decrementAttempts() }
                } else {
                    postUiEffect(NavigateTo { navigateBack(it) })
                }
            }
        }
    }
}
