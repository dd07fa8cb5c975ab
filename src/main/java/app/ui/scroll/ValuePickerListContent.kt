/*
 * Builds the picker's list rows: a run of fixed-height empty boxes, one PickerItem row per item,
 * then an equal run of boxes. Because the padding count is outsideItemCount, each item's list
 * position is its index plus that count, the offset the scroll helpers add when targeting the
 * selection.
 */
package app.ui.scroll

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import app.ui.compose.ListItemGetter

/**
 * Row content for the inner `LazyColumn` of the picker.
 */
class ValuePickerListContent(
    private val state: ValuePickerState,
    private val listState: LazyListState,
    private val textStyle: TextStyle,
    private val edgeTextSize: TextUnit,
    private val edgeTextColor: Color,
    private val horizontalAlignment: Alignment.Horizontal
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val picker = state
        val outside = picker.outsideItemCount
        // Leading spacers let the first item scroll to the centre; with two outside items, item 0
        // sits at list index 2.
        repeat(outside) { scope.item { Box(Modifier.height(picker.itemHeightDp)) } }

        val items = picker.items
        scope.items(items.size, contentType = ListItemGetter(items, 12) as (Int) -> Any?) { index ->
            PickerItem(
                items, picker, listState,
                textStyle, edgeTextSize, edgeTextColor, horizontalAlignment
            )(this, index)
        }

        // Trailing spacers do the same for the last item.
        repeat(outside) { scope.item { Box(Modifier.height(picker.itemHeightDp)) } }
    }
}
