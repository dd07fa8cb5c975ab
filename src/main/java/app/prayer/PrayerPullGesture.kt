package app.prayer

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed

/** How far a prayer page has been pulled up, as a share of its height, and whether its list is at the top. */
@Stable
class PrayerPullState(currentRatio: Float, val isListAtTop: Boolean) {
    var ratio by mutableFloatStateOf(currentRatio)
}

@Composable
fun rememberPrayerPullState(currentRatio: Float, isListAtTop: Boolean): PrayerPullState =
    remember { PrayerPullState(currentRatio, isListAtTop) }

/**
 * A pull up by a third of the page or more, once released, prays for the page's request
 * ([onPulledUp]). It reads the changes that the pager consumes and consumes none, so the pager still turns the page.
 */
fun Modifier.prayerPullGesture(pullState: PrayerPullState, onPulledUp: () -> Unit): Modifier = pointerInput(pullState) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        var pulled = 0f
        do {
            val event = awaitPointerEvent()
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            pulled -= change.positionChangeIgnoreConsumed().y
            pullState.ratio = (pulled / size.height).coerceAtLeast(0f)
        } while (change.pressed)
        if (pullState.ratio >= PULL_THRESHOLD) onPulledUp()
        pullState.ratio = 0f
    }
}

private const val PULL_THRESHOLD = 1f / 3
