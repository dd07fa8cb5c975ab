/*
 * Draws a horizontally centred row of dots with a rounded bar over them, as a function applied to
 * a DrawScope. The bar's position and length are read from State objects on every call, so each
 * redraw uses their current values.
 */
package app.ui.widget

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

class CollapsibleIndicatorDrawer(
    private val dotsCount: Int,
    private val dotSpacing: Float,
    private val dotXEnd: Float,
    private val dotSize: Float,
    private val dotYStart: Float,
    private val barWidth: Float,
    private val filledColor: Color,
    private val borderColor: Color,
    private val barX: State<Float>,
    private val barHeight: State<Float>
) : ((DrawScope) -> Unit) {

    override fun invoke(drawScope: DrawScope) {
        val totalWidth = drawScope.size.width
        // With dotsCount 3, dotSpacing 20 and dotXEnd 8, dotsWidth is 52; on a 100-wide canvas
        // with dotYStart 4, the row shifts right by 24 − 4 = 20.
        val dotsWidth = (dotsCount * dotSpacing) - dotXEnd // adjust for trailing space
        val offsetX = ((totalWidth - dotsWidth) / 2f) - dotYStart
        // The translation is undone in finally, so a throw while drawing does not leave later
        // draws in this scope shifted.
        drawScope.drawContext.transform.translate(left = offsetX, top = 0f)
        try {
            val radius = dotSize / 2f
            var currentX = dotYStart + radius

            for (i in 0 until dotsCount) {
                drawScope.drawCircle(
                    color = borderColor,
                    radius = radius,
                    center = Offset(currentX, drawScope.center.y),
                    style = Fill
                )
                // Each dot advances by dotSize + dotXEnd; dotSpacing plays no part here and only
                // affects the centring above.
                currentX += dotSize + dotXEnd
            }

            // Centred vertically on the canvas: barWidth sets its vertical extent and
            // barHeight.value its horizontal length, starting at barX.value in translated
            // coordinates.
            drawScope.drawRoundRect(
                color = filledColor,
                topLeft = Offset(
                    barX.value,
                    y = drawScope.center.y - (barWidth / 2f)
                ),
                size = Size(barHeight.value, barWidth),
                cornerRadius = CornerRadius(x = 90f, 90f)
            )
        } finally {
            drawScope.drawContext.transform.translate(left = -offsetX, top = -0.0f)
        }
    }
}
