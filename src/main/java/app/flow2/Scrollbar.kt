package app.flow2

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws a thin thumb at the right edge while [state] can scroll. Put it before verticalScroll, so
 * that its size is the visible part of the content.
 */
fun Modifier.verticalScrollbar(state: ScrollState, color: Color = Color.Gray.copy(alpha = 0.5f)): Modifier =
    drawWithContent {
        drawContent()
        if (state.maxValue in 1 until Int.MAX_VALUE) {
            val viewport = size.height
            val thumb = viewport * viewport / (viewport + state.maxValue)
            val top = (viewport - thumb) * state.value / state.maxValue
            val width = 4.dp.toPx()
            drawRoundRect(color, Offset(size.width - width, top), Size(width, thumb), CornerRadius(width / 2))
        }
    }
