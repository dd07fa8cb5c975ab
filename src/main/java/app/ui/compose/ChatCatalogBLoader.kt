package app.ui.compose

import com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads the chat messages and the recommended prompts for the chat catalog
 */
suspend fun ChatCatalogBLoader(viewModel: ChatCatalogBViewModel) {
    // The scope waits for both loads; if one fails, the other is cancelled and the failure is
    // rethrown.
    coroutineScope {
        async { viewModel.getChatMessagesUseCase.loadMessages(10, null) }
        async { viewModel.getRecommendedPromptsUseCase() }
    }
}
