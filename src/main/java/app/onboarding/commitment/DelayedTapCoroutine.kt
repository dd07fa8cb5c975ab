/*
 * Once the progress state reaches the threshold, this stops any running vibration, waits a delay
 * that depends on the mode, then reports an analytics event through onTap and signals completion
 * through onDone.
 */
package app.onboarding.commitment

import android.os.Vibrator
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.ui.events.EmptyValue
import app.ui.events.OnBoardingState
import app.onboarding3.OnboardingQuizAnalytics

class DelayedTapCoroutine(
    private val mode: Int,
    private val threshold: Float,
    private val vibrator: Vibrator,
    private val onTap: (OnboardingQuizAnalytics) -> Unit,
    private val onDone: (EmptyValue) -> Unit,
    private val progress: State<Any>,
    private val scope: OnBoardingState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The negated >= means a NaN progress also returns early, and a progress value that is not
        // a Number throws ClassCastException.
        if (!((progress.value as Number).toFloat() >= threshold)) return
        vibrator.cancel()
        // Mode 0 waits 2.5 s and every other mode waits 3.5 s before reporting.
        when (mode) {
            0 -> {
                delay(2_500L)
                onTap(OnboardingQuizAnalytics(scope, 7))
            }

            else -> {
                delay(3_500L)
                onTap(OnboardingQuizAnalytics(scope, 8))
            }
        }
        onDone(EmptyValue)
    }
}
