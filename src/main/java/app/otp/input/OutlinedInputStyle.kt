/*
 * Holds the size, colours and border widths for an outlined code cell, with a fixed 12 dp rounded
 * shape, and gives it value semantics. Equality and hashing cover every property, including shape,
 * so two instances built from the same constructor arguments compare equal and hash alike.
 */
package app.otp.input

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class OutlinedInputStyle(
    val size: Dp,
    val focusedContainerColor: Color,
    val unfocusedContainerColor: Color,
    val focusedBorderColor: Color,
    val unfocusedBorderColor: Color,
    val focusedBorderWidth: Dp,
    val unfocusedBorderWidth: Dp,
    val errorColor: Color,
) : InputStyle() {
    /**
     * shape is not a constructor parameter, so every instance gets the same 12 dp corners; it
     * still takes part in equals, hashCode and toString.
     */
    val shape: RoundedCornerShape = RoundedCornerShape(12.dp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutlinedInputStyle) return false
        return size == other.size &&
            shape == other.shape &&
            focusedContainerColor == other.focusedContainerColor &&
            unfocusedContainerColor == other.unfocusedContainerColor &&
            focusedBorderColor == other.focusedBorderColor &&
            unfocusedBorderColor == other.unfocusedBorderColor &&
            focusedBorderWidth == other.focusedBorderWidth &&
            unfocusedBorderWidth == other.unfocusedBorderWidth &&
            errorColor == other.errorColor
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        // Each step multiplies by 31 before adding the next field's hash, so field order affects
        // the result; the fields match those compared in equals, so equal objects always have
        // equal hashes.
        result = result * 31 + shape.hashCode()
        result = result * 31 + focusedContainerColor.hashCode()
        result = result * 31 + unfocusedContainerColor.hashCode()
        result = result * 31 + focusedBorderColor.hashCode()
        result = result * 31 + unfocusedBorderColor.hashCode()
        result = result * 31 + focusedBorderWidth.hashCode()
        result = result * 31 + unfocusedBorderWidth.hashCode()
        result = result * 31 + errorColor.hashCode()
        return result
    }

    /**
     * The text begins with "Outlined" rather than the class name and lists every property, shape
     * included.
     */
    override fun toString(): String =
        "Outlined(size=$size, shape=$shape, focusedContainerColor=$focusedContainerColor, " +
            "unfocusedContainerColor=$unfocusedContainerColor, focusedBorderColor=$focusedBorderColor, " +
            "unfocusedBorderColor=$unfocusedBorderColor, focusedBorderWidth=$focusedBorderWidth, " +
            "unfocusedBorderWidth=$unfocusedBorderWidth, errorColor=$errorColor)"
}
