/*
 * Long-click listener that does nothing and returns false, so it never consumes a long click.
 */
package app.text;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View container) {
        return false;
    }
}
