/*
 * Pointer-input handler that watches for taps and, on each press, hands off to a new
 * PressVibrateCoroutine, which vibrates and holds pressed until release.
 */
package app.onboarding.commitment

import android.os.Vibrator
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PressTapHandler(
    private val mode: Int,
    private val vibrator: Vibrator,
    private val threshold: Float,
    private val pressed: MutableState<Boolean>,
    private val progress: State<Any>,
) : PointerInputEventHandler {
    /**
     * detectTapGestures keeps handling gestures until this pointer-input coroutine is cancelled.
     */
    override suspend fun PointerInputScope.invoke() {
        // Both branches build the same press handler, so mode does not change behaviour here.
        when (mode) {
            0 -> detectTapGestures(
                onPress = {
                    PressVibrateCoroutine(vibrator, threshold, pressed, progress).press(this)
                }
            )

            else -> detectTapGestures(
                onPress = {
                    PressVibrateCoroutine(vibrator, threshold, pressed, progress).press(this)
                }
            )
        }
    }
}
