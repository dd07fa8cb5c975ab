package app.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Fills [modifier]'s bounds with [brush], the corners rounded by [width] (a progress bar segment). */
fun withOptionalBorder(width: Dp, brush: Color, modifier: Modifier): Modifier =
    modifier.background(brush, RoundedCornerShape(width))
