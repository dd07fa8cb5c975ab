package app.highlights

import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import app.text.SelectableTextView2

/** [text] as a selectable view with its saved [highlights] as coloured backgrounds or underlines, as the Bible reader draws a chapter and a lesson its scripture and prayer. */
@Composable
internal fun HighlightableText(text: String, highlights: List<TextHighlight>, color: Color, style: TextStyle, modifier: Modifier, onSelection: (Pair<Int, String>?) -> Unit) {
    AndroidView(
        factory = { SelectableTextView2(it).apply { configureTouchHandling() } },
        modifier = modifier,
        update = { view ->
            view.highlights = highlights
            view.textSize = style.fontSize.value
            view.setTextColor(color.toArgb())
            view.text = SpannableString(text).apply {
                highlights.forEach { h ->
                    val end = (h.startIndexInSource + h.content.length).coerceAtMost(length)
                    if (h.startIndexInSource in 0 until end) {
                        // An underline-only highlight is underlined, any other drawn in its colour.
                        if (h.markup.color != null || !h.markup.isUnderlined) setSpan(BackgroundColorSpan((h.markup.color ?: HighlightColor.DEFAULT).color.toArgb()), h.startIndexInSource, end, 0)
                        if (h.markup.isUnderlined) setSpan(UnderlineSpan(), h.startIndexInSource, end, 0)
                    }
                }
            }
            view.onSelectionChangedListener = { start, _, selected -> onSelection((start as Int) to (selected as String)) }
            view.onNonHighlightClickListener = { onSelection(null) }
        },
    )
}

/**
 * The highlight popup's panels for the passage ([start], [text]): copy, highlight (colour swatches and underline),
 * note, and for a saved highlight edit and delete; a selection that starts inside one of [highlights] acts on it.
 * A new selection opens on panel 2, a saved highlight on panel 0.
 */
@Composable
internal fun HighlightPopup(
    start: Int,
    text: String,
    highlights: List<TextHighlight>,
    onDismiss: () -> Unit,
    highlight: (HighlightColor) -> Unit,
    underline: () -> Unit,
    update: (TextHighlight) -> Unit,
    note: (String, Int) -> Unit,
    edit: (String, Int) -> Unit,
    delete: (String, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val saved = highlights.firstOrNull { start in it.startIndexInSource until it.startIndexInSource + it.content.length }
    val panel = remember(start, text) { mutableStateOf<Int?>(null) }
    val popup = HighlightPopupContent2(
        text = saved?.content ?: text,
        onDismiss = onDismiss,
        onAction3 = if (saved == null) note else edit,
        highlightId = saved?.startIndexInSource ?: start,
        highlight = saved,
        onAction4 = delete,
        expandedState = panel,
        // A saved highlight takes the picked colour; the underline first passes back its own colour.
        onColorPick = { color -> if (saved != null && color != saved.markup.color) update(saved.copy(markup = saved.markup.copy(color = color))) },
        onUnderline = { _, _ -> if (saved != null) update(saved.copy(markup = saved.markup.copy(isUnderlined = true))) else underline() },
        onItemAction = { _, _, color -> highlight(color) },
        onAction2 = if (saved == null) note else edit,
    )
    AnimatedContent(targetState = panel.value ?: if (saved == null) 2 else 0, modifier = modifier) { state ->
        popup(this, state, currentComposer, 0)
    }
}
