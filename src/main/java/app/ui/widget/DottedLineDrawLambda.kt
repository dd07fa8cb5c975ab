/*
 * Draws a dotted line in a Canvas. The normalized start and end points are first scaled to the
 * pixel size of the draw area. The straight style then places dots by linear interpolation, and
 * the two curve styles hand off to drawDotsAlongCurve with opposite bend directions. Because the
 * class is callable as a DrawScope lambda and holds only constructor values, DottedLine can
 * remember one instance and reuse it as onDraw.
 */
package app.ui.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.sqrt

class DottedLineDrawLambda(
    private val startPoint: Offset,
    private val endPoint: Offset,
    private val style: DottedLineStyle,
    private val dotRadius: Float,
    private val dotSpacing: Float,
    private val dotColor: Color,
    private val dotAlpha: Float,
    private val curveFactor: Float,
    private val lengthOverride: Float?,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val width = size.width
            val height = size.height

            // A zero-sized canvas draws nothing.
            if (width > 0 && height > 0) {
                // On a 200x100 canvas, a startPoint of (0.5, 0) maps to (100, 0).
                val startPx = Offset(startPoint.x * width, startPoint.y * height)
                val endPx = Offset(endPoint.x * width, endPoint.y * height)

                when (style) {
                    DottedLineStyle.STRAIGHT -> {
                        val dx = endPx.x - startPx.x
                        val dy = endPx.y - startPx.y
                        val length = sqrt(dx * dx + dy * dy)

                        // Returns from invoke without drawing when both points map to the same
                        // pixel.
                        if (length == 0f) return
                        // The count is floored, so the spacing stretches until the last dot lands
                        // on the end. With length 100 and spacing 30 there are 3 gaps and 4 dots.
                        // A spacing longer than the line gives 0 gaps and a single dot at the
                        // start.
                        val numberOfDots = (length / dotSpacing).toInt()

                        repeat(numberOfDots + 1) { i ->
                            val t = if (numberOfDots + 1 > 1) {
                                i.toFloat() / numberOfDots
                            } else 0f
                            val x = startPx.x + dx * t
                            val y = startPx.y + dy * t

                            drawCircle(
                                color = dotColor,
                                radius = dotRadius,
                                center = Offset(x, y),
                                alpha = dotAlpha
                            )
                        }
                    }

                    // For a left-to-right line, direction 1 shifts the control point along the
                    // normal (-dy, dx), which points toward larger y, so the curve bends downward
                    // on screen.
                    DottedLineStyle.CURVE_DOWN -> {
                        drawDotsAlongCurve(
                            scope = drawScope,
                            startPoint = startPx, endPoint = endPx,
                            direction = 1f,
                            curveFactor, lengthOverride,
                            dotRadius, dotSpacing, dotColor,
                            dotAlpha
                        )
                    }

                    DottedLineStyle.CURVE_UP -> {
                        drawDotsAlongCurve(
                            scope = drawScope,
                            startPoint = startPx, endPoint = endPx,
                            direction = -1f,
                            curveFactor, lengthOverride,
                            dotRadius, dotSpacing, dotColor,
                            dotAlpha
                        )
                    }
                }
            }
        }
    }
}
