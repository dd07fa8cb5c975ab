package testutil

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** What every window of the app shows (the activity, its dialogs and bottom sheets), and taps and typing on it. */
object AppWindows {
    /** The root views of the open windows, oldest first. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * The semantics of all windows, laid out first: nothing draws under the test, and Compose lays out
     * what changed after the first frame (e.g. a lazy list's new rows) only on drawing.
     */
    private fun semantics(): List<SemanticsNode> {
        val roots = windows().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
        // The frames that laying out asked for run now, not after the test.
        ScreenReader.idle(50)
        return roots.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
    }

    /** The Compose texts of all windows, in drawing order, typed texts included; [inView]: only of nodes in view (not a pager's neighbouring page). */
    fun texts(inView: Boolean = false): List<String> = semantics().filter { !inView || !it.boundsInWindow.isEmpty }.flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** The plain text views (e.g. the Bible page) of all windows. */
    fun textViews(): List<TextView> = windows().flatMap { views(it) }.filterIsInstance<TextView>()

    /**
     * Taps the newest element that shows [text] (or is described by it), or else the first clickable
     * beside it (e.g. an item's menu button), then lets the app settle.
     */
    fun tap(text: String) {
        clickable(text).config[SemanticsActions.OnClick].action!!.invoke()
        ScreenReader.settle(1)
    }

    /** Whether the element that [tap] would tap takes taps. */
    fun isEnabled(text: String) = clickable(text).config.getOrNull(SemanticsProperties.Disabled) == null

    private fun clickable(text: String): SemanticsNode {
        val shown = semantics().filter { n ->
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
                .contains(text)
        }
        // One in view before one composed out of view (e.g. a pager's neighbouring page).
        val node = (shown.lastOrNull { !it.boundsInWindow.isEmpty } ?: shown.lastOrNull()) ?: error("\"$text\" is not on the screen: ${texts()}")
        return generateSequence(node) { it.parent }.firstNotNullOf { n -> nodes(n).firstOrNull { SemanticsActions.OnClick in it.config } }
    }

    /** The system back button, pressed on the newest window (a dialog, or else the activity). */
    fun back() {
        val window = windows().last()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        ScreenReader.settle(1)
    }

    /** Types [value] into the [index]-th text field on the screen (replacing what it holds). */
    fun type(value: String, index: Int = 0) {
        semantics().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        ScreenReader.settle(1)
    }

    /** Taps the [index]-th switch or checkbox on the screen. */
    fun toggle(index: Int = 0) {
        semantics().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        ScreenReader.settle(1)
    }
}
