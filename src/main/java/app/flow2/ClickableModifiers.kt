package app.flow2

import android.os.SystemClock
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

/**
 * The app's click: no ripple. With [scaleAnimation] the element shrinks to 95 % while pressed;
 * callers that animate the press themselves pass their own [interactionSource] and leave it off.
 */
fun Modifier.clickable(
    scaleAnimation: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = composed {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    val scale by animateFloatAsState(if (scaleAnimation && pressed) 0.95f else 1f, label = "press scale")
    graphicsLayer { scaleX = scale; scaleY = scale }
        .clickable(interactionSource = source, indication = null, onClick = onClick)
}

/** A click that ignores a second tap within [intervalMillis] of the last one it passed on. */
fun Modifier.debouncedClickable(intervalMillis: Long = 500L, onClick: () -> Unit): Modifier = composed {
    val last = remember { longArrayOf(0L) }
    clickable {
        val now = SystemClock.elapsedRealtime()
        if (last[0] == 0L || now - last[0] >= intervalMillis) {
            last[0] = now
            onClick()
        }
    }
}

/** The same modifiers for callers that pass the modifier first. */
object ClickableModifiers {
    fun clickable(
        modifier: Modifier,
        scaleAnimation: Boolean = false,
        interactionSource: MutableInteractionSource? = null,
        onClick: () -> Unit,
    ): Modifier = modifier.clickable(scaleAnimation, interactionSource, onClick)
}
