/*
 * Long-click listener that always plays haptic feedback on its owner view and returns false,
 * leaving the long click unconsumed for other handling.
 */
package app.text;

import android.view.View;

public final class HapticLongClickListener implements View.OnLongClickListener {
    public final SelectableTextView2 owner;

    public HapticLongClickListener(SelectableTextView2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View container) {
        owner.performHapticFeedback(0);
        return false;
    }
}
