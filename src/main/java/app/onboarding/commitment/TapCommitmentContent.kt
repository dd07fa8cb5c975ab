/*
 * Draws a hold-to-commit onboarding step inside a ConstraintLayout: a brand-colored disc scaled by
 * the caller's scale state, a second fixed-size tappable disc with a progress ring and icon, and a
 * text line below both. The caller owns and animates scale and contentAlpha; this code only reads
 * them. While a finger is down it sets longPressTriggered to true and resets it on release, for
 * the caller to react to. The text wording and color are chosen from the current scale, and
 * haptics mark the start of a press and, if scale has reached maxScale by release, completion.
 */
package app.onboarding.commitment

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.lanrilio.R
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

@Composable
internal fun ConstraintLayoutScope.TapCommitmentContent(
  scale: State<Float>,
  contentAlpha: State<Float>,
  vibrator: Vibrator,
  maxScale: Float,
  longPressTriggered: MutableState<Boolean>,
) {
  // Both discs constrain to titleRef before the Text that owns it is declared, which
  // ConstraintLayout resolves because all refs are created here up front.
  val (buttonShape, circle, titleRef) = createRefs()

  Box(
    modifier = Modifier
      .size(110.dp)
      .constrainAs(buttonShape) {
        bottom.linkTo(titleRef.top, 40.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
      }
      .graphicsLayer {
        // Scaling in the graphics layer leaves the laid-out 110dp slot unchanged, so the disc
        // grows visually over the text without moving the other views.
        scaleX = scale.value
        scaleY = scale.value
      }
      .background(
        color = MaterialTheme.colorScheme.extendedColors.staticBrand,
        shape = CircleShape,
      ),
  )

  // This disc is not scaled; it sits in the same spot as the growing one, fades with contentAlpha
  // and is the only part that takes touch input.
  Box(
    modifier = Modifier
      .size(110.dp)
      .graphicsLayer {
        alpha = contentAlpha.value
      }
      .constrainAs(circle) {
        bottom.linkTo(titleRef.top, 40.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
      }
      .background(
        color = MaterialTheme.colorScheme.extendedColors.staticBrand,
        shape = CircleShape,
      )
      .clip(CircleShape)
      .pointerInput(Unit) {
        // tryAwaitRelease suspends until the finger lifts or the gesture is cancelled, so the flag
        // is reset in both cases.
        detectTapGestures(
          onPress = {
            // Start loading animation when button is pressed
            longPressTriggered.value = true
            onboardingTapHaptic(vibrator)
            tryAwaitRelease()
            longPressTriggered.value = false
            if (scale.value >= maxScale) {
              // Fires only when the hold lasted long enough for scale to reach maxScale before the
              // release.
              onboardingCompletionTapHaptic(vibrator)
            }
          },
        )
      },
    contentAlignment = Alignment.Center,
  ) {
    // Ring fill is scale over maxScale; with maxScale 5 and scale 2.5 the ring is half drawn.
    CircularProgressIndicator(
      modifier = Modifier.size(110.dp),
      color = MaterialTheme.colorScheme.extendedColors.staticWhite,
      strokeWidth = 2.dp,
      trackColor = Color.Transparent,
      strokeCap = StrokeCap.Round,
      progress = { scale.value / maxScale },
    )
    Icon(
      painter = painterResource(R.drawable.ic_tap_commitment),
      contentDescription = null,
      tint = MaterialTheme.colorScheme.extendedColors.staticWhite,
    )
  }

  // Once the growing circle reaches the text, the text switches to the contrast color
  val textColor = if (scale.value >= 1.7f) {
    MaterialTheme.colorScheme.extendedColors.staticWhite
  } else {
    MaterialTheme.colorScheme.extendedColors.foregroundSecondary
  }
  val animatedTextColor by animateColorAsState(
    targetValue = textColor,
  )

  // Branches are checked in order, so 1.7 itself picks the first text; with maxScale 5, scale 3.0
  // gives note_1 (up to 4.0) and 4.5 gives note_2.
  val description = when (scale.value) {
    in 0f..1.7f -> stringResource(R.string.ob_commitment_cta)
    in 1.7f..maxScale * 0.8f -> stringResource(R.string.ob_commitment_note_1)
    else -> stringResource(R.string.ob_commitment_note_2)
  }

  Text(
    modifier = Modifier
      .graphicsLayer {
        alpha = contentAlpha.value
      }
      .padding(start = 16.dp, end = 16.dp)
      .constrainAs(titleRef) {
        // The text sits 140dp above the bottom, and both discs end 40dp above the text.
        bottom.linkTo(parent.bottom, 140.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
      },
    text = description,
    color = animatedTextColor,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.extendedTypography.bodyMedium,
  )
}

/** A short tick when the press starts. */
private fun onboardingTapHaptic(vibrator: Vibrator) {
    // hasVibrator guards devices without vibration hardware; the effect lasts 30ms at the default
    // amplitude.
    if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
}

/** A longer pulse when the hold has reached its end. */
private fun onboardingCompletionTapHaptic(vibrator: Vibrator) {
    if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createOneShot(150L, VibrationEffect.DEFAULT_AMPLITUDE))
}
