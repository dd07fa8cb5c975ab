/*
 * While a finger is down, this plays a repeating vibration pattern with lengthening pulses and
 * sets pressed; on release it stops vibrating and clears pressed only if progress is still below
 * the threshold.
 */
package app.onboarding.commitment

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class PressVibrateCoroutine(
    private val vibrator: Vibrator,
    private val threshold: Float,
    private val pressed: MutableState<Boolean>,
    private val progress: State<Any>,
) {
    suspend fun press(scope: PressGestureScope) {
        // Devices without a vibrator skip this, but the press still sets pressed.
        if (vibrator.hasVibrator()) {
            // Timings in ms alternate off and on (0 off, 50 on, 100 off, 100 on, and so on), and
            // repeat index 0 loops the whole pattern until cancel().
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(
                        0L, 50L,
                        100L, 100L,
                        100L, 150L,
                        100L, 200L,
                        100L, 250L,
                        100L, 300L,
                        50L
                    ),
                    0
                )
            )
        }
        pressed.value = true
        scope.tryAwaitRelease()
        vibrator.cancel()
        // Once the threshold is reached, pressed stays true after release.
        if ((progress.value as Number).toFloat() < threshold) {
            pressed.value = false
        }
    }
}
