package app.navigation4

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** The label of one bottom bar item: the tab's name in the item's (animated) colour. */
internal class TabLabel(private val tab: BottomTab, private val color: State<Color>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(tab.label, color = color.value)
    }
}
