/*
 * Holds one picker column's selection as Compose state. It cancels its scope's child coroutines
 * when it leaves composition.
 */
package app.ui.scroll

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

class ValuePickerState(
    @JvmField val items: List<String>,
    val initialIndex: Int,
    val formatter: (Int) -> String,
    @JvmField val outsideItemCount: Int,
    val itemHeightDp: Dp,
    density: Density,
    // children of this scope are cancelled once the state leaves composition
    val coroutineScope: CoroutineScope,
    ) : RememberObserver {
    val itemHeightPx = with(density) { itemHeightDp.toPx() }
    /**
     * Starts at initialIndex clamped into -1 to items.size - 1, or at -1 when items is empty. For
     * example, initialIndex 70 with 60 items becomes 59.
     */
    @JvmField val selectedIndex = mutableIntStateOf(
        if (items.isNotEmpty()) {
            initialIndex.coerceIn(
            -1, items.size - 1)
        } else {
            -1
        }
    )
    /**
     * Returns -1 only when items is empty. An index of -1 with items present reads as 0, the first
     * item.
     */
    val currentIndex = derivedStateOf {
        val centerIndex = selectedIndex.intValue
        val ans = if (items.isEmpty()) {
            -1
        } else {
            var index = centerIndex
            if (index ==-1) {
                index += 1
            }
            index
        }
        ans
    }

    /**
     * Cancels only the scope's children, so the scope itself stays usable. onAbandoned covers a
     * state that was created but never remembered.
     */
    override fun onAbandoned() {
        coroutineScope.coroutineContext.cancelChildren()
    }

    override fun onForgotten() {
        coroutineScope.coroutineContext.cancelChildren()
    }

    override fun onRemembered() { }
}
