/*
 * Renders a three-step password reset flow in Jetpack Compose: entering an email, confirming a
 * four-digit code, and choosing a new password. ResetPasswordContent reads state.currentStep to
 * pick which step to show below a segmented progress bar, and wraps every step in one scrollable
 * column that ends with a support button. The step composables keep no state of their own: they
 * draw fields from ResetPasswordState and report every edit, visibility toggle and button press
 * through the single onEvent callback as a ResetPasswordEvent. The screen only changes when
 * whoever owns the state handles those events and passes in a new ResetPasswordState. While
 * isLoading is true, each step's primary button shows ButtonContent.Loading in place of its label.
 */
package app.auth.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.otp.input.OutlinedInputStyle
import app.otp.input.otpInputField
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import app.widget.input.inputTextField
import app.widget.input.passwordInputField
import com.lanrilio.R
import resetpassword.ConfirmCodeIntent
import resetpassword.ConfirmPasswordChanged
import resetpassword.EmailChanged
import resetpassword.NewPasswordChanged
import resetpassword.OtpCodeChanged
import resetpassword.ResendCodeIntent
import resetpassword.ResetPasswordEvent
import resetpassword.RetryRequestIntent
import resetpassword.SubmitIntent
import resetpassword.SupportIntent
import resetpassword.ToggleMainVisibilityIntent
import resetpassword.ToggleSecondVisibilityIntent
import resetpassword.ResetPasswordState
import app.flow2.semiBold as emphasized
import app.flow2.regular
import content.ButtonContent
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import widget.buttons.TextItem
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Hosts the whole flow. The progress bar is given a fixed stepCount of 3, so currentStep maps
 * straight onto its segments. A currentStep outside 1 to 3 matches no branch of the when below, so
 * only the progress bar and the support button are drawn.
 */
@Composable
fun ResetPasswordContent(state: ResetPasswordState, onEvent: (ResetPasswordEvent) -> Unit) {
    AppScaffold(
        topBar = {
        },
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // Progress bar
                ProgressBar(
                    activeStep = state.currentStep,
                    stepCount = 3,
                    modifier = Modifier
                        .padding(
                            horizontal = 8.dp,
                            vertical = 16.dp
                        )
                )
                // This 16dp gap adds to the 16dp vertical padding the progress bar already has, so
                // the bar and the step content are 32dp apart.
                Spacer(modifier = Modifier.height(16.dp))
                // The scroll state is remembered at this level, not inside each step, so the same
                // scroll state is kept when currentStep switches. imePadding comes after
                // verticalScroll, so the keyboard inset pads the scrolled content and the fields
                // can be scrolled above the soft keyboard.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                        .imePadding(),
                ) {
                    // Only one step composable is in the composition at a time. Any remembered
                    // values inside a step are therefore dropped when the flow moves to another
                    // step; the field values survive only because they live in state.
                    when (state.currentStep) {
                        1 -> {
                            ResetPasswordStep1(state = state, onEvent = onEvent)
                        }

                        2 -> {
                            ResetPasswordStep2(state = state, onEvent = onEvent)
                        }

                        3 -> {
                            ResetPasswordStep3(state = state, onEvent = onEvent)
                        }
                    }
                    // The support button sits below whichever step is shown. Its lambda is
                    // remembered with onEvent as the key, so the same instance is passed on each
                    // recomposition until a different onEvent arrives. The other buttons and
                    // fields on this screen use the same pattern.
                    ButtonText(
                        item = TextItem(text = stringResource(R.string.reset_password_screen_contact_support)),
                        onClick = remember(onEvent) { { onEvent(SupportIntent) } },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    )
                }
            }
        },
    )
}

/**
 * Step one, the email entry. The helper text under the field and its colour both follow
 * state.emailError: it shows a hint in tertiary colour normally, and the incorrect-email message
 * in the error colour when the flag is set. Pressing Continue sends RetryRequestIntent; this
 * composable neither checks the email nor changes the step itself.
 */
@Composable
fun ResetPasswordStep1(state: ResetPasswordState, onEvent: (ResetPasswordEvent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.reset_password_screen_enter_email),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.titleLarge.emphasized(),
            textAlign = TextAlign.Center
        )
        // This reuses the sign-in screen's email label string. ImeAction.Next is set, so the
        // keyboard shows a next action rather than done.
        inputTextField(
            value = state.email,
            onValueChange = remember(onEvent) { { onEvent(EmailChanged(it)) } },
            label = stringResource(R.string.sign_in_screen_email_label),
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
            isError = state.emailError,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = if (state.emailError) {
                    stringResource(R.string.error_incorrect_email)
                } else {
                    stringResource(R.string.reset_password_screen_enter_email_msg)
                },
                modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 16.dp),
                color = if (state.emailError) {
                    MaterialTheme.colorScheme.extendedColors.errorSolid800
                } else {
                    MaterialTheme.colorScheme.extendedColors.foregroundTertiary
                },
                style = MaterialTheme.typography.extendedTypography.bodyMedium.regular()
            )
        }
        // isLoading only swaps the button content. The same onClick is passed whether or not
        // loading is in progress, so this composable does not block repeated presses.
        ButtonPrimary(
            text = when {
                state.isLoading -> ButtonContent.Loading
                else -> TextItem(text = stringResource(R.string.action_continue))
            },
            onClick = remember(onEvent) { { onEvent(RetryRequestIntent) } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        )
    }
}

/**
 * Step two, the code confirmation. animateContentSize animates the column's height when the error
 * line under the code cells appears or disappears.
 */
@Composable
fun ResetPasswordStep2(state: ResetPasswordState, onEvent: (ResetPasswordEvent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The email is substituted into the message resource here. The next block then searches
        // the finished message for the email so it can style that part.
        val emailPaint = stringResource(
            R.string.reset_password_screen_sent_otp_code_msg,
            state.email
        )
        Text(
            text = buildAnnotatedString {
                append(emailPaint)
                // The bold span starts at the first place the email appears in the message and
                // runs to the end of the whole message. If the email is not found, indexOf returns
                // -1 and no style is added, so the message is drawn entirely in the title style.
                val start = emailPaint.indexOf(state.email)
                if (start >= 0) {
                    val startIndex = start
                    addStyle(SpanStyle(fontWeight = FontWeight.SemiBold), startIndex, emailPaint.length)
                }
            },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.titleLarge.emphasized()
        )
        // The input has four cells, each 56dp, in a row that is also 56dp high. Every change is
        // forwarded as OtpCodeChanged. Input is disabled while isLoading is true. Unlike the other
        // callbacks, onTextChanged is not wrapped in remember, so a new lambda is created on each
        // recomposition.
        otpInputField(
            value = state.otpCode,
            length = 4,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp),
            cellStyle = OutlinedInputStyle(
                size = 56.dp,
                focusedContainerColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                unfocusedContainerColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
                focusedBorderColor = MaterialTheme.colorScheme.extendedColors.staticBrand,
                unfocusedBorderColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
                focusedBorderWidth = 2.dp,
                unfocusedBorderWidth = 2.dp,
                errorColor = MaterialTheme.colorScheme.extendedColors.errorSolid800
            ),
            onTextChanged = { onEvent(OtpCodeChanged(it)) },
            enabled = !state.isLoading,
            textStyle = MaterialTheme.typography.extendedTypography.caption.regular(),
        )
        // The incorrect-code message appears only while otpCodeError is set. Because of that, the
        // content below it shifts down by the height of the message, animated by
        // animateContentSize.
        if (state.otpCodeError) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.error_incorrect_otp_code),
                    color = MaterialTheme.colorScheme.extendedColors.errorSolid800,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.regular(),
                )
            }
        }
        // The remaining time is added to midnight and formatted as minutes and seconds. For
        // example, 90 seconds becomes 00:01:30, which the pattern renders as 01:30. Because the
        // pattern has no hour field, an amount of an hour or more wraps: 61 minutes shows as
        // 01:00. When the timer is not running, the resend label is shown instead.
        val screenText = if (state.isTimerRunning) {
            val formatter = DateTimeFormatter.ofPattern("mm:ss")
            val time = LocalTime.MIDNIGHT.plus(state.timeLeft).format(formatter)
            stringResource(R.string.reset_password_screen_resend_otp_timer, time)
        } else {
            stringResource(R.string.reset_password_screen_resend_otp_btn)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The outer padding spaces the label from its neighbours. The clip makes the touch
            // ripple a pill shape. The inner padding, applied after clip and clickable, enlarges
            // both the touch area and the ripple around the text. Clicking is attached only when
            // no timer is running, so while the countdown shows, taps do nothing.
            Text(
                text = screenText,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(50))
                    .then(
                        if (!state.isTimerRunning) {
                            Modifier.clickable(onClick = remember(onEvent) { { onEvent(ResendCodeIntent) } })
                        } else {
                            Modifier
                        }
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.caption.regular(),
            )
        }
        // Continue sends ConfirmCodeIntent. Checking the code and moving to step three are left to
        // the event handler.
        ButtonPrimary(
            text = when {
                state.isLoading -> ButtonContent.Loading
                else -> TextItem(text = stringResource(R.string.action_continue))
            },
            onClick = remember(onEvent) { { onEvent(ConfirmCodeIntent) } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        )
    }
}

/**
 * Step three, choosing the new password. Two password fields each have their own visibility flag
 * and toggle event: ToggleMainVisibilityIntent for the new password and
 * ToggleSecondVisibilityIntent for the confirmation.
 */
@Composable
fun ResetPasswordStep3(
    state: ResetPasswordState,
    onEvent: (ResetPasswordEvent) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.reset_password_screen_create_new_password),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.titleLarge.emphasized()
        )
        // isPasswordHidden is the inverse of isNewPasswordVisible, so a false visibility flag
        // masks the text.
        passwordInputField(
            value = state.newPassword,
            onValueChange = remember(onEvent) { { onEvent(NewPasswordChanged(it)) } },
            label = stringResource(R.string.reset_password_screen_new_password),
            isError = state.newPasswordError,
            onTogglePasswordVisibility = remember(onEvent) { { onEvent(ToggleMainVisibilityIntent) } },
            isPasswordHidden = !state.isNewPasswordVisible
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The password rule text reuses the sign-in screen's string and is always shown. Only
            // its colour changes: it turns to the error colour when newPasswordError is set.
            Text(
                text = stringResource(R.string.sign_in_screen_password_limit),
                modifier = Modifier.padding(start = 32.dp, top = 8.dp),
                color = if (state.newPasswordError) {
                    MaterialTheme.colorScheme.extendedColors.errorSolid800
                } else {
                    MaterialTheme.colorScheme.extendedColors.foregroundTertiary
                },
                style = MaterialTheme.typography.extendedTypography.bodyMedium.regular()
            )
        }

        passwordInputField(
            value = state.confirmPassword,
            onValueChange = remember(onEvent) { { onEvent(ConfirmPasswordChanged(it)) } },
            label = stringResource(R.string.reset_password_screen_confirm_password),
            isError = state.confirmPasswordError,
            onTogglePasswordVisibility = remember(onEvent) { { onEvent(ToggleSecondVisibilityIntent) } },
            isPasswordHidden = !state.isConfirmPasswordVisible,
            modifier = Modifier.padding(top = 16.dp)
        )

        // The mismatch message is added only when confirmPasswordError is set. This screen does
        // not compare the two passwords itself.
        if (state.confirmPasswordError) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.error_passwords_not_match),
                    modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                    color = MaterialTheme.colorScheme.extendedColors.errorSolid800,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.regular(),
                )
            }
        }

        // Continue sends SubmitIntent, leaving validation and submission of both passwords to the
        // event handler.
        ButtonPrimary(
            text = when {
                state.isLoading -> ButtonContent.Loading
                else -> TextItem(text = stringResource(R.string.action_continue))
            },
            onClick = remember(onEvent) { { onEvent(SubmitIntent) } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        )
    }
}

/**
 * The segments share the row width equally through weight(1f), with 2dp of padding on each side of
 * every segment. Each segment has its own animateFloatAsState, so when activeStep changes only the
 * segments whose target changes animate, over 600ms. For example, moving from step 1 to step 2
 * fills segment index 1 from 0 to 1.
 */
@Composable
fun ProgressBar(activeStep: Int, stepCount: Int, modifier: Modifier) {
    // Each segment is filled when its 0-based index is less than activeStep. With activeStep 1 and
    // stepCount 3, only index 0 qualifies, so one of three segments fills. With activeStep 3, all
    // three fill.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        (0 until stepCount).forEachIndexed { _, step ->
            val fillProgress = animateFloatAsState(
                targetValue = if (step < activeStep) 1f else 0f,
                animationSpec = tween(600),
                label = "progress_fill_animation",
            )
            // Each segment box is 4dp tall, and the track and fill boxes below are stacked inside
            // it.
            Box(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .height(4.dp)
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // The track is a 2dp border inside a 4dp-high box. The top and bottom borders
                // therefore meet, and the track draws as a solid bar in translucent neutral rather
                // than an outline.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(2.dp, MaterialTheme.colorScheme.extendedColors.backgroundNeutral.copy(alpha = 0.1f))
                )
                // The fill is drawn after the track, so it lies on top. Its width is the animated
                // fraction of the segment: halfway through the animation the value is 0.5, and the
                // brand-coloured bar covers half the segment.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(fillProgress.value)
                        .border(2.dp, MaterialTheme.colorScheme.extendedColors.staticBrand)
                )
            }
        }
    }
}
