/*
 * Places a popup so the alignment point of the popup meets the same point of the anchor, then adds
 * an offset whose horizontal part is mirrored in right-to-left layouts.
 */
package app.popup

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class AlignmentPopupPositionProvider(
    private val alignment: Alignment,
    private val offset: IntOffset
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorRect = IntRect(offset = anchorBounds.topLeft, size = anchorBounds.size)
        // Aligning a zero size inside a space gives that space's alignment point. With Center, an
        // 80x40 anchor at (100,200) gives (40,20) and a 20x10 popup gives (10,5), so the popup
        // lands at (130,215) before the extra offset.
        val alignment2 = alignment.align(IntSize.Zero, anchorRect.size, layoutDirection)
        val alignment3 = alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
        val anchorAlignedOffset = IntOffset.Zero + anchorRect.topLeft + alignment2
        val actualOffset = anchorAlignedOffset - IntOffset(alignment3.x, alignment3.y)
        val extraOffset =
            if (layoutDirection == LayoutDirection.Ltr) IntOffset(
                offset.x,
                offset.y
            ) else IntOffset(-offset.x, offset.y)

        return actualOffset + extraOffset
    }

}
