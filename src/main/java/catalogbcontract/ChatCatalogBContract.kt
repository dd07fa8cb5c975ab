package catalogbcontract

import app.content.model.ChatMessage
import app.mvi.NavEvent
import app.mvi.UiState
import app.navigation3.NavControllerCallback
import app.ui.compose.BaseItem

/** State of the chat hub, version B: the chat history and the recommended prompts. */
data class ChatCatalogBState(
    val isLoading: Boolean,
    val chatMessages: List<ChatMessage>,
    val recommendedPrompts: List<String>,
) : UiState {
    companion object {
        val EMPTY = ChatCatalogBState(isLoading = false, chatMessages = emptyList(), recommendedPrompts = emptyList())
    }
}

/** Loads the chat history and the recommended prompts. */
data object ChapterNodeItem : BaseItem()

/** Opens the chat with the messages loaded so far. */
data object ChapterNodeType : BaseItem()

/** Navigation effect of the chat hub, version B. */
data class CatalogBNavigateTo(val navigator: NavControllerCallback) : NavEvent
