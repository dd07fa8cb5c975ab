/*
 * Draws the hold-to-commit control and adds two Vibrator helpers. The caller drives both
 * animations and is told when a press starts and ends, so it can use the helpers to vibrate while
 * the button is held and to stop when it is let go.
 */
package app.onboarding.commitment

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.locals.extendedColors
import com.lanrilio.R

/**
 * The hold-to-commit control of the second commitment step: a brand circle that grows with
 * [animatedScale] behind a tap button that fades with [animatedAlpha]. Pressing calls
 * [onPressStart]; lifting or cancelling the press calls [onPressRelease].
 */
@Composable
fun CommitmentCircleWithButton(
    animatedAlpha: Float,
    animatedScale: Float,
    onPressRelease: () -> Unit,
    onPressStart: () -> Unit,
) {
    // Both layers are 110 dp and centred; the circle is declared first, so it is drawn under the
    // button.
    Box(contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .size(110.dp)
                .graphicsLayer {
                    // The circle never gets smaller than the button: a scale of 0.6 is drawn at 1
                    // and a scale of 1.4 at 1.4. As a layer transform, it grows without changing
                    // the layout.
                    scaleX = maxOf(1f, animatedScale)
                    scaleY = maxOf(1f, animatedScale)
                }
                .background(MaterialTheme.colorScheme.extendedColors.staticBrand, CircleShape),
        )
        Box(
            modifier = Modifier
                .size(110.dp)
                .graphicsLayer { alpha = animatedAlpha }
                .clip(CircleShape)
                .pointerInput(Unit) {
                    // tryAwaitRelease suspends until the finger lifts or the gesture is cancelled.
                    // Its result is ignored, so onPressRelease runs in both cases.
                    detectTapGestures(onPress = {
                        onPressStart()
                        tryAwaitRelease()
                        onPressRelease()
                    })
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_tap_commitment),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.extendedColors.staticWhite,
            )
        }
    }
}

/** Stops any running vibration. */
fun Vibrator.cancelCompat() = cancel()

/** One vibration of [duration] ms at [intensity] (1..255), where the device can vibrate. */
fun Vibrator.oneShotEffectCompat(duration: Float, intensity: Int) {
    // Nothing happens without a vibrator or for less than 1 ms, so 0.5 is skipped. 12.7 ms is
    // truncated to 12, and an intensity of 0 becomes 1 while 300 becomes 255.
    if (hasVibrator() && duration >= 1f) vibrate(VibrationEffect.createOneShot(duration.toLong(), intensity.coerceIn(1, 255)))
}
