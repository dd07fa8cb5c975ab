/*
 * Immutable snapshot of the reset-password screen. It holds the entered fields, a step number, a
 * Duration countdown with a running flag, loading and per-field error flags, and password
 * visibility toggles. As a data class, it is changed with copy and compared field by field.
 */
package resetpassword

import app.mvi.UiState
import java.time.Duration

data class ResetPasswordState(
    val email: String,
    val currentStep: Int,
    val otpCode: String,
    val timeLeft: Duration,
    val isTimerRunning: Boolean,
    val newPassword: String,
    val confirmPassword: String,
    val isLoading: Boolean,
    val emailError: Boolean,
    val otpCodeError: Boolean,
    val newPasswordError: Boolean,
    val confirmPasswordError: Boolean,
    val isNewPasswordVisible: Boolean,
    val isConfirmPasswordVisible: Boolean,
    val recoveryCodeId: String
) : UiState
