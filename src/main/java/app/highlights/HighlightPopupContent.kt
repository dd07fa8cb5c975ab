/*
 * Chooses between three popup bodies for a text selection and animates the change between them. A
 * remembered edit flag takes priority. Otherwise the selected content is compared with the content
 * of each existing highlight. Callbacks pass straight through to the chosen body, and edit mode is
 * entered or left only through the actions popup's onEditModeChanged.
 */
package app.highlights

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Body of the highlight popup: state 1 while in edit mode, state 0 when [content]
 * is already one of the highlighted [items], state 2 otherwise.
 */
class HighlightPopupContent(
    val items: List<TextHighlight>,
    val content: String,
    val onDismiss: () -> Unit,
    val onSave: (HighlightColor?, Boolean) -> Unit,
    val anchor: Int,
    val highlight: TextHighlight?,
    val onEdit: (HighlightColor?, Boolean) -> Unit,
    val onEvent: (String) -> Unit,
    val onAction: (String, (String) -> Unit) -> Unit,
    val popupContent: @Composable ColumnScope.() -> Unit,
    val trailingContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Held with remember so the toggle survives recomposition; the flag lives at this call
        // site, not in the items.
        val editMode = remember { mutableStateOf(false) }
        // Example: with items whose contents are "a" and "b", content "b" and edit mode off, state
        // is 0; with content "c" it is 2. Matching uses exact string equality.
        val state = when {
            editMode.value -> 1
            items.map { it.content }.contains(content) -> 0
            else -> 2
        }
        // The transition runs whenever state changes, for example from 0 to 1 when the edit toggle
        // flips.
        AnimatedContent(
            targetState = state,
            content = { targetState ->
                when (targetState) {
                    0 -> {
                        // The callback flips the flag rather than setting it, so each call
                        // switches between the actions view and the edit view.
                        HighlightActionsPopup(
                            currentContent = content,
                            onDismiss = onDismiss,
                            onSave = onSave,
                            anchor = anchor,
                            currentHighlight = highlight,
                            onEdit = onEdit,
                            onEditModeChanged = { editMode.value = !editMode.value },
                            content = popupContent,
                        )
                    }

                    1 -> {
                        // Each action string from the container is forwarded to onAction together
                        // with onEvent, leaving the handler to decide whether an event is emitted.
                        PopupContainer(
                            modifier = Modifier.wrapContentHeight(),
                            trailingContent = {
                                trailingContent()
                            },
                            actions = { action ->
                                onAction(action, onEvent)
                            },
                            content = popupContent,
                        )
                    }

                    2 -> {
                        // Shown when the content is not yet highlighted; it offers the quote view
                        // with dismiss only.
                        QuotePopupContent(mainContent = content, onDismissRequest = onDismiss)
                    }
                }
            },
        )
    }
}
