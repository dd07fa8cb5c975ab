/*
 * Chat screen actions run as suspend extensions on a ModificationScope. Each one reads ChatState
 * through getState, changes state through modify with reducers, and calls the ChatViewModel for
 * analytics, sending and loading. The isSending and isLoadingMore checks at the top make a
 * repeated call return early while an operation is in flight.
 */
package ui.chats.chat

import app.core.base.ChatState
import com.lanrilio.ui.chats.chat.ChatViewModel
import app.mvi.ModificationScope
import reducers.FlagStateReducer
import data.prefs.StoreHelper

suspend fun ModificationScope<ChatState, *>.openChatTracking(viewModel: ChatViewModel) {
    val referer = getState().referer
    val entryMessage = getState().entryMessage

    viewModel.analyticsTracker.logEvent(
        "spiritual_assistant_open",
        mapOf(
            "referer" to referer,
            "entry_message" to entryMessage
        )
    )
    // The stored first-message flag is read and passed into the state through a reducer.
    val result = StoreHelper.read(viewModel.isUserAlreadySentFirstMessageUseCase.preferences.alreadySentFirstMessage)
    modify(FlagStateReducer(result, 9))
}

suspend fun ModificationScope<ChatState, *>.sendTypedMessage(viewModel: ChatViewModel) {
    if (getState().isSending) return
    modify(ChatStateReducer(11))
    val text = getState().inputText.text.trim()
    modify(ChatStateReducer(12))
    viewModel.sendUserMessage(this, text)
    viewModel.trackChatOpenUseCase.incrementCounter()

    modify(ChatStateReducer(13))
}

suspend fun ModificationScope<ChatState, *>.resendPending(viewModel: ChatViewModel) {
    if (getState().isSending) return
    viewModel.resendUserMessage(this)
}

// Loads the page of messages that precede the oldest message currently held.
suspend fun ModificationScope<ChatState, *>.loadLatestMessages(viewModel: ChatViewModel) {
    if (getState().isLoadingMore || !getState().hasMoreMessages) return
    modify(ChatStateReducer(14))
    val currentMessages = viewModel._chatMessages.value
    // The message with the smallest createdAt is the paging anchor. With no messages, or with an
    // anchor that has no id, the call returns here.
    val lastChatMessage = currentMessages.minByOrNull { it.createdAt } ?: return
    val lastChatMessageId = lastChatMessage.id ?: return
    val loadedMessages = viewModel.getChatMessagesUseCase.loadMessages(15, lastChatMessageId)
    modify(androidx.work.impl.utils.g(loadedMessages, 1))
    // Older messages go in front, and the current list is read again rather than reusing
    // currentMessages.
    viewModel._chatMessages.value = loadedMessages + viewModel._chatMessages.value
}
