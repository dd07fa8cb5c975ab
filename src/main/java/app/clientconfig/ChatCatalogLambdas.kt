// Out of the build (excluded-sources.txt): kinds 13 and 14 of the release build's merged lambda class ConfigBlock,
// lambdas of ChatCatalogBViewModel, moved here so that ConfigBlock's Koin client setup builds alone. They go back into
// ConfigBlock's when once ChatCatalogBViewModel holds configurePopUp and clearError in its companion and
// app.ui.compose.ChatCatalogState builds (it waits for the chat catalog's LabelItem.defaultChips and
// ProgressState.defaultTopics).
package app.clientconfig

import androidx.navigation.PopUpToBuilder
import app.ui.compose.ChatCatalogState
import com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel

/** ConfigBlock's kinds 13 and 14 applied to their argument. */
internal fun chatCatalogLambda(kind: Int, p1: Any): Any = when (kind) {
        13 -> ChatCatalogBViewModel.configurePopUp(p1 as PopUpToBuilder)
        else -> ChatCatalogBViewModel.clearError(p1 as ChatCatalogState)
}
