/*
 * Long-click listener that plays haptic feedback on its owner view only when showHaptics was true
 * at construction. It always returns false, so the long click stays unconsumed.
 */
package app.text;

import android.view.View;

public final class ConditionalHapticListener implements View.OnLongClickListener {
    public final boolean showHaptics;
    public final SelectableTextView2 owner;

    public ConditionalHapticListener(boolean showHaptics, SelectableTextView2 owner) {
        this.showHaptics = showHaptics;
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View container) {
        if (showHaptics) {
            owner.performHapticFeedback(0);
        }
        return false;
    }
}
