/*
 * Lays out the chat screen's column. The message list takes the spare height, the suggestions
 * panel animates in and out beneath it, and the input box sits at the bottom. All inputs come
 * through the constructor. showButton is the only mutable piece: it is read here for visibility
 * and is also handed to the input's change handler.
 */
package ui.chats.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.core.base.ChatState
import app.mvi.UiEvent
import lambdas.SuggestionsContentLambda

/**
 * List item actions go to onItemAction, while the suggestions panel reports through onAction.
 */
class ChatContentLambda(
    val chatState: ChatState,
    val listState: LazyListState,
    val onEvent: (UiEvent) -> Unit,
    val onItemAction: (ChatAction) -> Unit,
    val showButton: MutableState<Boolean>,
    val onAction: (ChatAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The ColumnScope receiver is needed for Modifier.weight below.
        with(scope) {
            ChatContent(
                chatItems = chatState.chatItems,
                isChatLoading = chatState.isChatLoading,
                isMessageBeingSent = chatState.isSendingMessage,
                listState = listState,
                onEvent = onEvent,
                onAction = onItemAction,
                modifier = Modifier.weight(1f)
            )
            AnimatedVisibility(
                visible = chatState.shouldShowSuggestion && showButton.value,
                enter = fadeIn() + expandVertically() + scaleIn(),
                exit = fadeOut() + shrinkVertically() + scaleOut(),
            ) {
                SuggestionsContentLambda(onEvent, onAction, 5)(this)
            }
            androidx.datastore.preferences.protobuf.a_2.r(16, Modifier, currentComposer, 6)
            ChatInputBox(
                inputMessage = chatState.inputMessage,
                isMessageBeingSent = chatState.isSendingMessage,
                onMessageChange = remember {
                    // The remember call has no keys, so the handler is built once at this position
                    // and keeps the first showButton it received.
                    androidx.compose.foundation.text.contextmenu.provider.b(showButton, 1)
                },
                onEvent = onEvent,
            )
        }
    }
}
