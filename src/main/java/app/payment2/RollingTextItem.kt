/*
 * Holds a color and text style. When invoked inside an animated content scope, it draws the given
 * character with maxScale 1.2, while RollingText draws its characters with maxScale 1.
 */
package app.payment2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.text.LockedScaleTextMaxScale

// Draws a single character of the rolling text animation.
class RollingTextItem(val color: Color, val textStyle: TextStyle) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, char: Char) {
        LockedScaleTextMaxScale(
            text = char.toString(),
            maxScale = 1.2f,
            style = textStyle,
            color = color,
        )
    }

}
