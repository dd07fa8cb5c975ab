/*
 * Shows popup content with enter and exit animations, and keeps the Popup in composition until the
 * exit animation has finished. showAlignedPopup builds an AlignmentPopupPositionProvider and hands
 * it to the general showPopup.
 */
package app.popup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import functions.ThreeArgFunction

@Composable
@Suppress("UNCHECKED_CAST")
fun showPopup(
    visible: Boolean,
    popupPositionProvider: PopupPositionProvider,
    enter: EnterTransition,
    exit: ExitTransition,
    modifier: Modifier,
    content: ThreeArgFunction
) {
    // The transition state starts hidden and survives recomposition, so setting the target below
    // starts an enter or exit animation from wherever the content currently is.
    val state = remember { MutableTransitionState(false) }
    state.targetState = visible
    // The Popup stays while the content is shown, is about to be shown, or is still animating.
    // Once a hide finishes and the state is idle, all three checks are false and the Popup leaves
    // composition.
    if (state.currentState || state.targetState || !state.isIdle) {
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = null,
            content = {
                AnimatedVisibility(
                    visibleState = state,
                    modifier = modifier,
                    enter = enter,
                    exit = exit,
                    content = content as @Composable AnimatedVisibilityScope.() -> Unit
                )
            }
        )
    }
}

@Composable
fun showAlignedPopup(
    visible: Boolean,
    alignedOffset: Alignment,
    offset: IntOffset,
    enter: EnterTransition,
    exit: ExitTransition,
    modifier: Modifier,
    content: ThreeArgFunction
) {
    // Always top-start aligned with fade transitions; the alignment, transition and modifier arguments are not used.
    showPopup(
        visible,
        remember(Alignment.TopStart, offset) {
            // Rebuilt only when the offset changes, because the alignment key never varies.
            AlignmentPopupPositionProvider(
                Alignment.TopStart, offset
            )
        }, fadeIn(), fadeOut(), Modifier, content
    )
}
