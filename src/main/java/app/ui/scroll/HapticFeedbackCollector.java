/*
 * Flow collector that turns emitted list positions into a picker selection and a haptic pulse.
 * Each position is shifted by the picker's outsideItemCount into an item index. When that index
 * lies within items and differs from the current selection, it becomes the new selectedIndex and a
 * long-press haptic fires.
 */
package app.ui.scroll;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.coroutines.Continuation;

import java.util.Collection;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class HapticFeedbackCollector implements FlowCollector {
    public final ValuePickerState state;
    public final HapticFeedback haptics;

    public HapticFeedbackCollector(ValuePickerState state, HapticFeedback haptics) {
        this.state = state;
        this.haptics = haptics;
    }

    @Override
    public final Object emit(Object emitted, Continuation continuation) {
        // A null emission is ignored and still completes with Unit.
        Number number = (Integer) emitted;
        if (number != null) {
            ValuePickerState picker = this.state;
            MutableIntState selectedIndex = picker.selectedIndex;
            int intValue = number.intValue();
            Collection items = picker.items;
            int outsideItemCount = picker.outsideItemCount;
            // The selection is read before any update so the haptic check below still sees the old
            // value after setIntValue.
            int previousIndex = selectedIndex.getIntValue();
            // Removes the leading padding items, so with outsideItemCount 2 a list position of 5
            // gives item 3 and position 1 gives -1, which is rejected.
            int index = intValue - outsideItemCount;
            if (index >= 0 && index < items.size() && index != selectedIndex.getIntValue()) {
                selectedIndex.setIntValue(index);
            }
            if (index >= 0 && index < items.size() && index != previousIndex) {
                HapticScrollObserverKt.performLongPress(this.haptics);
            }
        }
        return Unit.INSTANCE;
    }
}
