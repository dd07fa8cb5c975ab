/*
 * Fades scrolled content out over a 24dp band at each edge that can still scroll, by drawing
 * gradient rectangles with a DstIn blend over the drawn content; the offscreen layer makes that
 * blend cut only this content, not whatever lies behind it.
 */
package app.text2

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.dp

/** Fades the content out at the top and bottom edges where [scrollState] has more to scroll. */
fun Modifier.fadingEdges(scrollState: ScrollState): Modifier = graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    .drawWithContent {
        drawContent()
        val edge = 24.dp.toPx()
        if (scrollState.canScrollBackward) {
            // Transparent at y 0 and opaque from 24dp down, so under DstIn the top row vanishes
            // and the content is fully visible again 24dp below the edge.
            drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.Black), 0f, edge), blendMode = BlendMode.DstIn)
        }
        if (scrollState.canScrollForward) {
            drawRect(Brush.verticalGradient(listOf(Color.Black, Color.Transparent), size.height - edge, size.height), blendMode = BlendMode.DstIn)
        }
    }
