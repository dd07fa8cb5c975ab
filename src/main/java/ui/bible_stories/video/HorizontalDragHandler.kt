/*
 * Pointer input handler that keeps a horizontal drag offset in floatState. It stops forwarding
 * touch events when a drag starts and adds each drag delta to the offset. Past the input's width,
 * it swaps the offset for a small damped value. When the drag ends, VideoSeekAction takes over
 * with the same anchor, offset, state and onDrag callback.
 */
package ui.bible_stories.video

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.mvi.UiState
import kotlin.math.abs
import kotlin.math.sqrt

class HorizontalDragHandler(
    val anchor: Long,
    val floatState: MutableFloatState,
    val state: MutableState<UiState>,
    val onDrag: (DragInfo) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(
            onDragStart = {
                setShouldForwardTouchEvents(
                    state,
                    shouldForward = false,
                )
            },
            onDragEnd =
                VideoSeekAction(
                    anchor,
                    floatState,
                    state,
                    onDrag,
                ),
            onHorizontalDrag = { _, dragAmount ->
                floatState.floatValue += dragAmount
                // Past the input width the offset is damped
                val maxDistance = size.width.toFloat()
                if (abs(floatState.floatValue) > maxDistance) {
                    // Example: width 1000 and offset 1250 give percentage 0.25; its square root
                    // 0.5 times 100/3 sets the offset to about 16.67, keeping its sign.
                    val percentage = (abs(floatState.floatValue) - maxDistance) / maxDistance
                    floatState.floatValue =
                        100f / 3f * sqrt(percentage) * if (floatState.floatValue > 0) 1 else -1
                }
            },
        )
    }
}
