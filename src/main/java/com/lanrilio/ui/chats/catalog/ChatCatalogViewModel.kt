/*
 * Runs a chat catalog screen as an MVI view model that starts from ChatCatalogState.Empty and
 * reacts to CatalogContract events. LoadMessages fetches messages in a progress-tracked coroutine,
 * so doOnProgressChanged raises and lowers isLoading around the fetch. OpenChat posts a NavigateTo
 * effect whose lambda builds the chat arguments from state only when the UI side invokes it with a
 * controller.
 */
package com.lanrilio.ui.chats.catalog

import app.navigation5.CatalogContract
import app.navigation5.ChatCatalogState
import app.navigation5.NavigateTo
import ui.chats.chat.ChatDestination
import ui.chats.chat.ChatScreenArgs
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.ModificationScope
import app.chat.ChatMessageLoader

@HiltViewModel
class ChatCatalogViewModel @Inject constructor(
    val getChatMessagesUseCase: ChatMessageLoader,
) :
    MviViewModel<ChatCatalogState, CatalogContract, NavigateTo>(
        ChatCatalogState.Empty
    ) {

    /**
     * Keeps isLoading equal to whatever progress flag the base class reports, such as for
     * runCoroutine(withProgress = true) below.
     */
    override fun ModificationScope<ChatCatalogState, CatalogContract, NavigateTo>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<ChatCatalogState, CatalogContract, NavigateTo>.handleEvent() {
        when (event) {
            is CatalogContract.LoadMessages -> {
                runCoroutine(withProgress = true) {
                    val chatMessages = getChatMessagesUseCase.loadMessages(10, null)
                    // hasChat follows the list's emptiness, so an empty result stores an empty
                    // list and sets hasChat to false.
                    changeState { copy(hasChat = chatMessages.isNotEmpty(), chatMessages = chatMessages) }
                }
            }

            is CatalogContract.OpenChat -> {
                navigateToChat()
            }
        }
    }

    /**
     * Navigation is posted as a UI effect rather than performed here; the navigation controller is
     * handed to the lambda by whoever consumes the effect.
     */
    private fun ModificationScope<ChatCatalogState, CatalogContract, NavigateTo>.navigateToChat() {
        postUiEffect(
            effect = NavigateTo({ controller ->
                // The messages are read when the navigation runs, not when it is posted.
                val chatScreenArgs = ChatScreenArgs(
                    state.chatMessages,
                    "",
                    true,
                    null,
                )
                ChatDestination.navigate(controller, chatScreenArgs)
            })
        )
    }
}
