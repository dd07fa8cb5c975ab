package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * The draw block of the speed and size pickers' slider track (a Canvas as wide as the slider):
 * one line in [color] through the canvas's vertical centre.
 */
class SpeedTrackDraw(private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        drawLine(color, Offset(0f, center.y), Offset(size.width, center.y), strokeWidth = 2.dp.toPx(), cap = StrokeCap.Round)
    }
}
