package app.ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Hexagon with rounded corners, fitted into the smaller side of the layout size.
 * [cornerRadius] is clamped to the hexagon's apothem.
 */
class RoundedHexagonShape(
    val cornerRadius: Float
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        // Zero-size bounds would give a zero radius, and the edge directions below divide by their
        // length, so an empty outline is returned instead.
        if (size.width <= 0f || size.height <= 0f) {
            return Outline.Generic(path)
        }

        val cx = size.width / 2f
        val cy = size.height / 2f
        // Circumradius, so the corners touch the shorter side; 100x60 gives radius 30 around (50,
        // 30).
        val radius = minOf(size.width, size.height) / 2f

        // Angles of the six corners, in degrees
        val degrees = listOf(90.0, 150.0, 210.0, 270.0, 330.0, 30.0)

        // Distance from each corner, along both edges, at which the rounding starts
        val edgeLen = radius * sqrt(3.0) / 2.0
        // Dividing by sqrt(3) gives the tangent distance of a circle with cornerRadius at a 120°
        // corner; radius 50 and cornerRadius 30 give about 17.3. The clamp caps this at radius /
        // 2, half an edge, so neighbouring roundings can meet but never overlap. cornerRadius is
        // in the units of size; density is not applied.
        val arrow = cornerRadius.coerceIn(0f, edgeLen.toFloat()) / sqrt(3.0)

        // Each later corner's lineTo draws the straight edge from the previous corner's curve end.
        degrees.forEachIndexed { i, _ ->
            val a = Math.toRadians(degrees[(i - 1 + 6) % 6])
            val b = Math.toRadians(degrees[i])
            val c = Math.toRadians(degrees[(i + 1) % 6])

            // Original vertex
            val px = cx + radius * cos(b)
            val py = cy + radius * sin(b)

            // Directions from this vertex towards the previous and the next vertex
            val backX = cx + radius * cos(a) - px
            val backY = cy + radius * sin(a) - py
            val fwdX = cx + radius * cos(c) - px
            val fwdY = cy + radius * sin(c) - py

            val backLen = sqrt(backX * backX + backY * backY)
            val fwdLen = sqrt(fwdX * fwdX + fwdY * fwdY)

            val p0x = px + backX / backLen * arrow
            val p0y = py + backY / backLen * arrow
            val p1x = px + fwdX / fwdLen * arrow
            val p1y = py + fwdY / fwdLen * arrow

            if (i == 0) path.moveTo(p0x.toFloat(), p0y.toFloat())
            else path.lineTo(p0x.toFloat(), p0y.toFloat())

            // Round the corner with a quadratic curve controlled by the original vertex
            path.quadraticTo(px.toFloat(), py.toFloat(), p1x.toFloat(), p1y.toFloat())
        }
        // Draws the last straight edge, from the sixth corner's curve end back to the start point.
        path.close()

        return Outline.Generic(path)
    }
}
