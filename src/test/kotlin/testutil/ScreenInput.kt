package testutil

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog

/**
 * Acts on a launched activity's Compose screen and the dialogs over it as a user would, through
 * Compose's public semantics API: taps what shows a text (or is described by it), types into a field.
 */
object ScreenInput {
    /** Every text of the activity and of the dialogs shown over it, typed texts included. */
    fun texts(activity: Activity): List<String> = nodes(activity).flatMap { labels(it) }

    /** Taps the clickable that shows or is described by [label]; fails when there is none or it is disabled. */
    fun tap(activity: Activity, label: String, seconds: Int = 2) {
        val node = clickable(activity, label)
        check(node.config.getOrNull(SemanticsProperties.Disabled) == null) { "'$label' is disabled" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ScreenReader.settle(seconds)
    }

    /** Whether the clickable that shows or is described by [label] takes taps. */
    fun isEnabled(activity: Activity, label: String) =
        clickable(activity, label).config.getOrNull(SemanticsProperties.Disabled) == null

    /** Replaces the text of the first text field on the screen with [text]. */
    fun type(activity: Activity, text: String) {
        val field = nodes(activity).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ScreenReader.settle(1)
    }

    /** The system back button. */
    fun back(activity: Activity, seconds: Int = 2) {
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ScreenReader.settle(seconds)
    }

    private fun clickable(activity: Activity, label: String): SemanticsNode {
        val shown = nodes(activity).filter { label in labels(it) }.ifEmpty { error("'$label' is not on the screen: ${texts(activity)}") }
        return shown.firstNotNullOfOrNull { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
            ?: error("'$label' cannot be tapped")
    }

    private fun labels(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun nodes(activity: Activity): List<SemanticsNode> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap { roots(it) }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
