/*
 * Keeps a custom selection menu in step with the selection in a SelectableTextView2 and keeps the
 * standard copy, paste, cut and select-all entries out of the platform action mode. Android calls
 * the ActionMode.Callback methods, which clear or hide those entries and post a ToggleRunnable to
 * the view. updateSelectionMenu measures the selected text in window coordinates and passes the
 * bounds to onShowMenu. menuShown and selectionBounds carry state from one update to the next, and
 * onDestroyActionMode resets both.
 */
package app.text

import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toComposeRect
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SelectionMenuCallback(
    private val textView: SelectableTextView2,
    private val onShowMenu: (Rect) -> Unit,
    private val onDismissMenu: () -> Unit
) : android.view.ActionMode.Callback {

    /**
     * Holds the last bounds passed to onShowMenu, in window pixels; it is null before the first
     * show and after the action mode is destroyed.
     */
    private var selectionBounds: RectF? = null
    private var menuShown = false

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if(isSamsungDevice){ // Samsung devices
            menu?.let {
                // Walks from the end so that removing an item does not shift the indices still to
                // be visited.
                for (i in it.size() - 1 downTo 0) {
                    val item = it.getItem(i)
                    if (item.itemId == android.R.id.copy ||
                        item.itemId == android.R.id.paste ||
                        item.itemId == android.R.id.cut ||
                        item.itemId == android.R.id.selectAll) {
                        it.removeItem(item.itemId)
                    }
                }
            }
        }
        else{
            menu?.clear()
        }
        // Returning true lets the action mode start even when the menu is now empty.
        textView.post(ToggleRunnable(this, 0))
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if(isSamsungDevice){
            menu?.let {
                for (i in 0..<it.size()) {
                    val item = it.getItem(i)
                    item.isVisible=false
                    if (item.itemId == android.R.id.copy ||
                        item.itemId == android.R.id.paste ||
                        item.itemId == android.R.id.cut ||
                        item.itemId == android.R.id.selectAll) {
                        item.isVisible=false
                    }
                }
            }
        }
        else{
            menu?.clear()
        }
        textView.post(ToggleRunnable(this,1))
        // Reports the menu as updated only on the isSamsungDevice branch, where item visibility
        // was changed.
        return isSamsungDevice
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {
        onDismissMenu()
        menuShown = false
        selectionBounds = null
    }

    fun updateSelectionMenu(forceUpdate: Boolean) {
        textView.setTextIsSelectable(true)
        val layout = textView.layout ?: return

        val selectionStart = textView.selectionStart
        val selectionEnd = textView.selectionEnd

        // A selection needs both ends set and distinct; the start may come after the end, hence
        // the min and max below.
        val bounds: RectF? = if (selectionStart != -1 && selectionEnd != -1 && selectionStart != selectionEnd) {
            val path = Path()
            layout.getSelectionPath(min(selectionStart, selectionEnd), max(selectionStart, selectionEnd), path)
            val rect = RectF()
            path.computeBounds(rect, true)

            if (rect.isEmpty) null else {
                val locationInWindow = IntArray(2)
                textView.getLocationInWindow(locationInWindow)
                // Layout coordinates are relative to the view, so adding the view's window
                // position puts the bounds in window space.
                rect.offset(locationInWindow[0].toFloat(), locationInWindow[1].toFloat())
                rect
            }
        } else null

        if (bounds != null) {
            val oldBounds = selectionBounds
            // A move under half a pixel on every edge counts as unchanged; for example, a left
            // edge going from 10.2 to 10.6 triggers nothing unless forceUpdate is true.
            val changed = forceUpdate || oldBounds == null ||
                    abs(bounds.left - oldBounds.left) >= 0.5f ||
                    abs(bounds.top - oldBounds.top) >= 0.5f ||
                    abs(bounds.right - oldBounds.right) >= 0.5f ||
                    abs(bounds.bottom - oldBounds.bottom) >= 0.5f

            if (changed) {
                // Dismiss the previous menu before showing the new one
                if (menuShown) {
                    onDismissMenu()
                }
                onShowMenu(bounds.toComposeRect())

                menuShown = true
                selectionBounds = RectF(bounds)
            }
        }
    }

    companion object {
        val isSamsungDevice: Boolean = Build.MANUFACTURER.contains("samsung", ignoreCase = true)
    }
}
