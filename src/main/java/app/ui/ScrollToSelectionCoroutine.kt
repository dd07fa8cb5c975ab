/*
 * Computes a scroll position from a highlighted character's root y position minus a fixed offset,
 * using per-block text layouts and coordinates kept in snapshot maps keyed by block index.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.content.model.ScriptureBlock
import app.highlights.Scripture
import app.lesson2.ScriptureState
import app.text.AndroidTextLayout
import kotlinx.coroutines.delay

class ScrollToSelectionCoroutine(
    private val initialState: ScriptureState,
    private val layoutSnapshot: SnapshotStateMap<Int, AndroidTextLayout>,
    private val coordinateSnapshot: SnapshotStateMap<Int, LayoutCoordinates>,
    private val offset: Float,
    private val scroll: ScrollState
) {

    /**
     * Scrolls to the start of the highlight after a short delay.
     */
    suspend fun run() {
        val highlight = initialState.scrollToHighlight ?: return
        val layouts = layoutSnapshot
        val coords = coordinateSnapshot
        // The maps are read after this 200 ms wait, so entries added during it are found.
        delay(200L)
        val scripture = highlight.source as? Scripture ?: return
        val blockIndex = scripture.blockIndex
        val layout = layouts[blockIndex]
        val coord = coords[blockIndex]
        val charIndex = highlight.startIndexInSource
        val blockText = (initialState.blocks.elementAtOrNull(blockIndex) as? ScriptureBlock)?.text
        val blockLength = blockText?.length ?: 0
        // Nothing scrolls unless both layout and coordinates exist for the block and the index
        // lies inside a ScriptureBlock's text; a non-ScriptureBlock counts as length 0.
        if (layout != null && coord != null && charIndex >= 0 && charIndex < blockLength) {
            val bounds = layout.getCharBounds(charIndex)
            val rootPoint = coord.localToRoot(Offset(bounds.left, bounds.top))
            val target = rootPoint.y - offset
            // A character top at root y 900.6 with offset 120 gives scrollTo(780); negative
            // targets clamp to 0.
            scroll.scrollTo(maxOf(0, target.toInt()))
        }
    }
}
