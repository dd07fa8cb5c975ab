package testutil

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Taps and typing on the app's Compose windows (the activity and its dialogs), newest window last. */
object Ui {
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { tree(it) }

    private fun nodes(): List<SemanticsNode> =
        windows().flatMap { roots(it) }.flatMap { tree(it.semanticsOwner.rootSemanticsNode) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Every text the windows show. */
    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** Taps the clickable that holds the newest node showing [text], then lets the app settle. */
    fun tap(text: String) {
        val node = nodes().lastOrNull { text in it.texts() } ?: error("\"$text\" is not on the screen: ${texts()}")
        generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        ScreenReader.settle(1)
    }

    /** Types [value] into the [index]-th text field on the screen (replacing what it holds). */
    fun type(value: String, index: Int = 0) {
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        ScreenReader.settle(1)
    }

    /** Taps the [index]-th switch or checkbox on the screen. */
    fun toggle(index: Int = 0) {
        nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        ScreenReader.settle(1)
    }
}
