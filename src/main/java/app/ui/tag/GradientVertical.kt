package app.ui.tag

import androidx.compose.ui.graphics.Color
import app.support2.AppUtils

/**
 * Colors run top to bottom in the tag's background gradient.
 */
data class GradientVertical(
    val colors: List<Color>
) : AppUtils()
