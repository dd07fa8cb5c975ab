/*
 * Builds the intro screen: a full-size Rive background with a static image fallback, a label and
 * message near the top, and two full-width buttons pinned to the bottom.
 * SimpleAnimationIntroContent only places IntroContent on AppScaffold. IntroContent keeps two
 * remembered flags, set by a LaunchedEffect keyed on showWelcomeMessage, that decide when the
 * label appears and when the message is composed. When the message is not shown directly, it is
 * typed out, and onFinished is passed only to that typing composable.
 */
package app.nav.intro

import app.compose.error.ButtonAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rive.runtime.kotlin.core.Fit
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors.ghostButtonColors
import com.lanrilio.R
import kotlinx.coroutines.delay
import app.ui.widget.AppScaffold
import app.ui.widget.SafeRiveAnimation
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.text.TypingTextWithFadeIn

/** The intro message starts typing once the welcome icon (100 ms delay, 1000 ms fade) is in. */
private object IntroConstants {
    /**
     * Equals the 100 ms delay plus the 1000 ms duration of the label's enter tween in
     * IntroContent, so 100 + 1000 = 1100 ms pass before the message area is switched on.
     */
    const val TYPING_ANIMATION_DURATION_MS = 1100
}

/** The intro screen: [IntroContent] on the app's scaffold. */
@Composable
fun SimpleAnimationIntroContent(
    isAnimating: Boolean,
    animationRes: Int,
    animationDuration: Long,
    onAnimationFinished: () -> Unit,
    ctaButton: ButtonAction,
    footerButton: ButtonAction,
) = AppScaffold(backgroundColor = MaterialTheme.colorScheme.background, imePadding = false) {
    // Arguments are matched by position, so isAnimating becomes showWelcomeMessage, animationRes
    // becomes the string resource centeredText, animationDuration becomes frameDelayMillis,
    // ctaButton becomes the get-started action and footerButton becomes the sign-in action.
    IntroContent(isAnimating, animationRes, animationDuration, onAnimationFinished, ctaButton, footerButton)
}

/**
 * Intro screen content: Rive background, welcome icon and message at the top
 * (typed out when the welcome message is not shown directly) and the two action buttons at the bottom.
 */
@Composable
internal fun IntroContent(
    showWelcomeMessage: Boolean,
    centeredText: Int,
    frameDelayMillis: Long,
    onFinished: () -> Unit,
    introGetStartedAction: ButtonAction,
    introSignInAction: ButtonAction,
) {
    // One theme read selects both the static preview image and the Rive file, so the fallback
    // always matches the animation's light or dark variant.
    val isDarkMode = LocalIsDarkTheme.current
    val introLogoImageRes =
        if (isDarkMode) {
            R.drawable.img_welcome_screen_dark_mode
        } else {
            R.drawable.img_welcome_screen_light_mode
        }
    val introAnimationRes =
        if (isDarkMode) {
            R.raw.welcome_screen_dark_mode
        } else {
            R.raw.welcome_screen_light_mode
        }

    val centeredPadding = 16.dp
    // remember has no key, so these initial values come from the first composition only; later
    // changes to showWelcomeMessage reach the flags through the LaunchedEffect below.
    var showWelcomeIcon by remember { mutableStateOf(showWelcomeMessage) }
    var showTypingWindow by remember { mutableStateOf(showWelcomeMessage) }

    // A change of showWelcomeMessage cancels a running delay and restarts the effect. If it turns
    // true during the wait, both flags are set at once. If it turns false after having been true,
    // showTypingWindow is already true and is not reset, so typing starts without the 1100 ms
    // wait.
    LaunchedEffect(showWelcomeMessage) {
        if (showWelcomeMessage) {
            showWelcomeIcon = true
            showTypingWindow = true
        } else {
            showWelcomeIcon = false
            // Until this delay ends, showTypingWindow stays false and the transparent placeholder
            // with the same style holds the message's space.
            delay(IntroConstants.TYPING_ANIMATION_DURATION_MS.toLong())
            showTypingWindow = true
        }
    }

    // Children are drawn in order, so the background sits beneath both columns.
    Box(modifier = Modifier.fillMaxSize()) {
        // Rive background with a static image fallback
        SafeRiveAnimation(
            riveRes = introAnimationRes,
            previewRes = introLogoImageRes,
            modifier = Modifier.fillMaxSize(),
            fit = Fit.FILL,
        )

        // Top content: welcome icon and welcome message
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = centeredPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Adds 64 dp below the status bar inset, so the gap stays the same whatever the inset
            // height.
            Spacer(modifier = Modifier.statusBarsPadding().height(64.dp))
            // The fixed 40 dp matches the label's 24 dp height plus its 16 dp bottom padding, so
            // the message below does not shift when the label appears.
            Box(
                modifier = Modifier.height(40.dp),
            ) {
                // Uses the outer Column's receiver to reach the ColumnScope overload from inside
                // the Box. Fade and scale, starting at 0.6, both run 1000 ms after a 100 ms delay.
                // The label only becomes visible on the showWelcomeMessage = true path, because
                // the false path sets showWelcomeIcon to false.
                this@Column.AnimatedVisibility(
                    visible = showWelcomeIcon,
                    enter =
                        fadeIn(
                            tween(
                                1000,
                                100,
                                FastOutSlowInEasing,
                            ),
                        ) + scaleIn(
                            tween(
                                1000,
                                100,
                                FastOutSlowInEasing,
                            ),
                            initialScale = 0.6f,
                        ),
                    modifier = Modifier
                        .padding(bottom = centeredPadding)
                        .height(24.dp),
                ) {
                    // The text is a literal, not a string resource, and its colour follows
                    // isDarkMode directly instead of the theme's extended colours.
                    Text(
                        text = "Who Trusts Us to Learn Italian",
                        style =
                            MaterialTheme.typography.labelMedium
                                .copy(
                                    color = if (isDarkMode) Color.White else Color.Black,
                                    letterSpacing = 0.01.sp,
                                ),
                    )
                }
            }

            // Welcome message, typed out when it is not shown directly
            if (showTypingWindow) {
                // This branch reads the parameter on each recomposition, not a remembered flag, so
                // the text can switch between static and typed without a new effect run.
                if (showWelcomeMessage) {
                    // No typing animation; show full text immediately
                    Text(
                        text = stringResource(centeredText),
                        modifier = Modifier,
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.extendedTypography.titleLarge,
                    )
                } else {
                    // The delay before typing comes from the LaunchedEffect, so delayMillis is 0.
                    // frameDelayMillis is passed straight through, and onFinished fires through
                    // onComplete only on this path.
                    TypingTextWithFadeIn(
                        text = stringResource(centeredText),
                        textStyle = MaterialTheme.typography.extendedTypography.titleLarge,
                        modifier = Modifier,
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        enabled = false,
                        delayMillis = 0L,
                        frameDelayMillis = frameDelayMillis,
                        onComplete = onFinished,
                    )
                }
            } else {
                // Transparent placeholder text until typing starts
                Text(
                    text = stringResource(centeredText),
                    modifier = Modifier,
                    color = Color.Transparent,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.titleLarge,
                )
            }
        }

        // Bottom buttons: primary "Get Started" button and ghost "Sign in" button
        Column(
            modifier =
                Modifier
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter)
                    .wrapContentWidth()
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // Text and click handler come directly from the ButtonAction. The column's
            // navigationBarsPadding keeps both buttons above the system navigation bar.
            ButtonPrimary(
                modifier =
                    Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                text = introGetStartedAction.text,
                onClick = introGetStartedAction.action,
            )
            // The 12 dp top padding separates it from the primary button, and only this button
            // adds 16 dp of bottom padding. The ghost colours set its look apart while keeping the
            // same ButtonPrimary layout.
            ButtonPrimary(
                modifier =
                    Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                            top = 12.dp,
                        )
                        .fillMaxWidth(),
                text = introSignInAction.text,
                onClick = introSignInAction.action,
                colors = ghostButtonColors(),
            )
        }
    }
}
