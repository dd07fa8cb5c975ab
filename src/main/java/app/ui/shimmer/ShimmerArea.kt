/*
 * Derives the shimmer geometry for one element: ShimmerDrawModifier sets bounds on layout and
 * calls update, which fills active, center, size and offset for draw to read. Equality depends
 * only on baseOffset and angle, never on this mutable geometry.
 */
package app.ui.shimmer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import kotlin.math.acos
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt

internal class ShimmerArea(val baseOffset: Float) {
    var active: Rect = androidx.compose.ui.geometry.Rect.Zero
    var bounds: Rect = androidx.compose.ui.geometry.Rect.Zero
    var center: Offset = androidx.compose.ui.geometry.Offset.Unspecified
    var offset: Float = 0f
    var size: Size = androidx.compose.ui.geometry.Size.Zero
    /**
     * Maps 15 into the 0..90 degree range and converts it to radians: (-|15-90|+90)/180*pi, about
     * 0.2618.
     */
    val angle: Float = (-abs(15.0f % 180f - 90f) + 90f) / 180f * 3.1415927f

    var color: Rect? = null

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else {
            other as ShimmerArea
            if (baseOffset != other.baseOffset) false
            else if (angle != other.angle) false
            else true
        }
    }

    override fun hashCode(): Int {
        val step1 = 31 * baseOffset.hashCode()
        return step1 + angle.hashCode()
    }

    fun update() {
        if (bounds.isEmpty.not()) {
            active = color ?: bounds
            // Subtracting the bounds' top-left puts center in the element's local drawing
            // coordinates.
            center = active.center - bounds.run {
                Offset(topLeft.x, topLeft.y)
            }
            if (size != active.size) {
                size = active.size

                // Distance the shimmer travels across the rotated area
                val hypotenuseLength =
                    sqrt((size.width / (2f)).pow((2f).toInt()) + (size.height / (2f)).pow(
                        (2f).toInt()))

                val cutoffAngle = acos((size.width / (2f)) / hypotenuseLength)

                // Travel is the diagonal projected on the tilted axis plus baseOffset; for 200x100
                // the half-diagonal is 111.8 and the cutoff is 0.4636, so 2*111.8*cos(0.2018) is
                // about 219.1.
                offset = (hypotenuseLength * (2f)
                    * cos(cutoffAngle - angle)) - (-baseOffset)
            }
        }
    }
}
