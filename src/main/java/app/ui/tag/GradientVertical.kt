/*
 * Tag style whose background is a vertical gradient of the given colors.
 */
package app.ui.tag

import androidx.compose.ui.graphics.Color

data class GradientVertical(
    val colors: List<Color>
) : TagStyle()
