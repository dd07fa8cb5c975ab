/*
 * Draws a full-width primary button at the bottom center of the enclosing box. The button is kept
 * above the navigation bar, with 16 dp side and bottom insets, plus a 16 dp top inset when index
 * is 1. invoke takes the AnimatedVisibilityScope but does not read it.
 */
package welcome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import content.ButtonContent
import widget.buttons.ButtonPrimary

// Primary button pinned to the bottom of the enclosing box, used as AnimatedVisibility content
internal class AnimatedContentRenderer(
    private val scope: BoxScope,
    private val content: ButtonContent,
    private val onClick: () -> Unit,
    private val index: Int,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val basePadding = Modifier
            .navigationBarsPadding()

        // Variant 1 is also padded at the top
        val padding = when (index) {
            1 -> {
                basePadding.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            }
            else -> {
                basePadding.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            }
        }

        // align is a BoxScope extension, so the captured box scope is entered to pin the button to
        // BottomCenter before it is stretched to full width.
        val modifier = with(scope) {
            padding.align(Alignment.BottomCenter)
        }.fillMaxWidth()

        ButtonPrimary(content, onClick, modifier)
    }
}
