package app.ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt

/**
 * Common util: A customizable dotted line drawn with dots on a curve or straight path.
 *
 * @param modifier As the standard meaning.
 * @param startPoint Starting point of the line in Normalized coordinates ([0, 1] in each X and Y).
 * @param endPoint Ending point of the line in Normalized coordinates ([0, 1] in each X and Y).
 * @param curveIntensity If using [DottedLineStyle.STRAIGHT], this value would be omitted.
 * Factor to control curve bending, relative to line length.
 * @param dotRadius Radius of each dot. Must be positive.
 * @param dotSpacing Space between the centers of each dot. Must be positive. If too large, causing the line
 * too short to contain more than one dot, only the dot at the start is drawn.
 * @param dotColor Color of the dots.
 * @param dotAlpha The opacity of the dots.
 *
 * @throws IllegalArgumentException If [dotRadius] or [dotSpacing] not positive, or [curveIntensity]'s negative.
 */
@Composable
fun DottedLine(
    modifier: Modifier,
    startPoint: Offset,
    endPoint: Offset,
    style: DottedLineStyle,
    curveIntensity: Float = 0.3f,
    dotRadius: Dp,
    dotSpacing: Dp,
    dotColor: Color = Color.LightGray,
    dotAlpha: Float = 1.0f
) {
    // require throws IllegalArgumentException during composition, before any drawing.
    require(dotRadius > 0.dp) { "dotRadius must be positive, got: $dotRadius" }
    // A zero spacing would make the dot count divide by zero.
    require(dotSpacing > 0.dp) { "dotSpacing must be positive, got: $dotSpacing" }
    require(curveIntensity >= 0.0f) { "curveIntensity must be non-negative, got: $curveIntensity" }

    // Pixel values also serve as remember keys, so a density change rebuilds the drawer.
    val dotRadiusPx = with(LocalDensity.current) { dotRadius.toPx() }
    val dotSpacingPx = with(LocalDensity.current) { dotSpacing.toPx() }

    // The same drawer instance is reused until one of these inputs changes.
    val onDraw = remember(
        startPoint, endPoint, style, dotRadiusPx, dotSpacingPx,
        dotColor, dotAlpha, curveIntensity, null
    ) {
        // With no override, the bend is taken relative to the chord length.
        DottedLineDrawLambda(
            startPoint = startPoint,
            endPoint = endPoint,
            style = style,
            dotRadius = dotRadiusPx,
            dotSpacing = dotSpacingPx,
            dotColor = dotColor,
            dotAlpha = dotAlpha,
            curveFactor = curveIntensity,
            lengthOverride = null
        )
    }

    Canvas(
        modifier = modifier,
        onDraw = onDraw
    )
}

/**
 * Calculates a point on a quadratic Bezier curve.
 * B(t) = (1-t)^2*P0 + 2(1-t)t*P1 + t^2*P2
 *
 * @param p0 Start point of the curve.
 * @param p1 Control point of the curve.
 * @param p2 End point of the curve.
 * @param t Parameter along the curve, from 0.0 to 1.0.
 * @return The calculated point (Offset) on the curve.
 */
fun bezierPoint(p0: Offset, p1: Offset, p2: Offset, t: Float): Offset {
    // At t=0 the result is p0 and at t=1 it is p2. At t=0.5 it is 0.25·p0 + 0.5·p1 + 0.25·p2.
    val u = 1 - t
    val tt = t * t
    val uu = u * u
    val ut = 2 * u * t

    val x = uu * p0.x + ut * p1.x + tt * p2.x
    val y = uu * p0.y + ut * p1.y + tt * p2.y
    return Offset(x, y)
}

/**
 * Draws a series of dots along a curved path (quadratic Bezier curve).
 *
 * The curve's shape is determined by the [curveFactor] and [direction] parameters.
 * Nothing is drawn if [startPoint] and [endPoint] coincide.
 *
 * @param scope The [DrawScope] in which to draw.
 * @param startPoint The start point of the curve, in pixels.
 * @param endPoint The end point of the curve, in pixels.
 * @param direction The direction of the curve bend (1f for one way, -1f for the other).
 * @param curveFactor A relative factor that determines the curvature's intensity. Relative to line length if [lengthOverride] is null.
 * @param lengthOverride An absolute pixel value for curvature intensity. If not null, overrides [curveFactor].
 * @param dotRadius Radius of each dot in pixels.
 * @param dotSpacing Desired space between dots in pixels.
 * @param dotColor Color of the dots.
 * @param dotAlpha The opacity of the dots, from 0.0 (fully transparent) to 1.0 (fully opaque).
 */
fun drawDotsAlongCurve(
    scope: DrawScope, startPoint: Offset, endPoint: Offset,
    direction: Float,
    curveFactor: Float, lengthOverride: Float?,
    dotRadius: Float, dotSpacing: Float, dotColor: Color,
    dotAlpha: Float
) {
    val chordLength = sqrt(
        (endPoint.x - startPoint.x) * (endPoint.x - startPoint.x) +
                (endPoint.y - startPoint.y) * (endPoint.y - startPoint.y)
    )

    // This also guards the normal calculation below against dividing by zero.
    if (chordLength == 0f) {
        return
    }
    // control point: the chord's midpoint moved along the chord's normal
    val midPoint = Offset((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2)
    // The chord rotated by 90 degrees, at unit length. For example, chord (100, 0) gives (0, 1).
    val normalX = -(endPoint.y - startPoint.y) / chordLength
    val normalY = (endPoint.x - startPoint.x) / chordLength
    // For example, a 200px chord with factor 0.3 bends by 60px.
    val bend = if (lengthOverride != null) {
        lengthOverride * direction
    } else {
        chordLength * curveFactor * direction
    }
    // The curve's midpoint lies half the bend off the chord, so a 60px bend peaks 30px away.
    val controlPoint: Offset = Offset(midPoint.x + normalX * bend, midPoint.y + normalY * bend)

    // estimate the curve length from straight segments between sampled points
    val samplesPerCurve = 20
    // A polyline through points on the curve is never longer than the curve, so this estimate can
    // only fall short.
    var est = 0f
    var op = startPoint
    for (i in 1..samplesPerCurve) {
        val t = i / samplesPerCurve.toFloat()
        val p = bezierPoint(startPoint, controlPoint, endPoint, t)
        est += sqrt((p.x - op.x) * (p.x - op.x) + (p.y - op.y) * (p.y - op.y))
        op = p
    }

    // Dots are spaced evenly in t rather than in arc length.
    val numberOfDots = (est / dotSpacing).toInt()

    repeat(numberOfDots + 1) { i ->
        val t = if (numberOfDots + 1 > 1) {
            i.toFloat() / numberOfDots
        } else 0f
        scope.drawCircle(
            color = dotColor,
            radius = dotRadius,
            center = bezierPoint(
                startPoint, controlPoint, endPoint, t
            ),
            alpha = dotAlpha
        )
    }
}
