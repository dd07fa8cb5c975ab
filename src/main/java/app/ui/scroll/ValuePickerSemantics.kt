package app.ui.scroll

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

/**
 * Adds accessibility semantics (the selected item's text and a set-text action)
 * to the picker's [LazyColumn].
 */
class ValuePickerSemantics(
    private val picker: ValuePickerState,
    private val mode: Int            // 0 = semantics block, otherwise the setText action
) : (Any?) -> Any? {

    /**
     * Mode 0 builds the semantics block and mode 1 handles the set-text action, so one class
     * serves both lambdas.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            // Main call
            val receiver = p1 as SemanticsPropertyReceiver
            // The label is null when the selected index is out of range, and then no text is set.
            val label = picker.items.getOrNull(picker.selectedIndex.intValue)
            if (label != null) {
                receiver.text = AnnotatedString(label)
            }
            receiver.setText { ValuePickerSemantics(picker, 1).invoke(it) as Boolean }
            Unit
        }
        else -> {
            // Selects the item given either as "[index:N]" or by its formatted text
            val str = (p1 as AnnotatedString).toString()
            // An "[index:N]" string selects by position. Any other string is matched against each
            // item's formatted text.
            val idx = Regex("\\[index:(\\d+)]").find(str)?.groupValues?.get(1)?.toIntOrNull()
            if (idx != null) {
                // An out-of-range index still reports success but leaves the selection unchanged.
                if (idx in picker.items.indices) picker.selectedIndex.intValue = idx
                true
            } else {
                // The first matching item wins. If nothing matches, the action returns false.
                picker.items.indices.any { i ->
                    if (picker.items.getOrNull(i) == str) {
                        if (i in picker.items.indices) picker.selectedIndex.intValue = i
                        true
                    } else false
                }
            }
        }
    }
}
