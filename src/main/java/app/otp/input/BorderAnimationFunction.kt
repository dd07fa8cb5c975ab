/*
 * Implements a one-argument callback that either draws a bottom border line on a DrawScope or sets
 * vertical scale and alpha on a GraphicsLayerScope, depending on kind. Both branches read the two
 * Compose State objects each time the callback runs, so the drawn colour, width, scale or alpha
 * follows whatever those states hold at that moment.
 */
package app.otp.input

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import app.ui.ComposeHelpers

/**
 * Kind 0 expects the states to hold a Color and a Dp, and any other kind expects Numbers; the
 * casts throw if the argument or the state values have other types.
 */
class BorderAnimationFunction(val colorOrScaleState: State<*>, val widthOrAlphaState: State<*>, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p0: Any) {
        when (this.kind) {
            0 -> {
                // Draws a bottom border line across the full width.
                val drawScope = p0 as DrawScope
                val drawScopeSize = drawScope.size
                // Both endpoints sit at y = height, so the line runs along the bottom edge; for a
                // 100 x 40 area it goes from (0, 40) to (100, 40).
                val lineStart = Offset(0f, drawScopeSize.height)
                val lineEnd = Offset(drawScopeSize.width, drawScopeSize.height)
                val lineColor = this.colorOrScaleState.value as Color
                val lineWidth = this.widthOrAlphaState.value as Dp
                // The Dp width is converted with the scope's own density, so 2.dp becomes 2 times
                // the density in pixels.
                drawScope.drawLine(
                    brush = SolidColor(lineColor),
                    start = lineStart,
                    end = lineEnd,
                    strokeWidth = with(drawScope) { lineWidth.toPx() }
                )
            }
            else -> {
                val graphicsScope = p0 as GraphicsLayerScope
                val scale = (ComposeHelpers.applyScaleX(
                    this.colorOrScaleState.value as Number,
                    graphicsScope,
                    colorOrScaleState
                ) as Number).toFloat()
                // Only scaleY is set from the helper's result, which is turned into a Float
                // through Number.
                graphicsScope.scaleY = scale
                graphicsScope.alpha = (this.widthOrAlphaState.value as Number).toFloat()
            }
        }
    }
}
