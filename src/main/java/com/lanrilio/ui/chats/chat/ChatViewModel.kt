/*
 * Runs a chat screen: it keeps the raw message list in `_chatMessages` and turns each new value
 * into dated display items on `Dispatchers.Default`. Those items come back as `MessagesUpdated`
 * events, which are the only path that writes `chatItems` after the initial state. Sending places
 * a user message and an assistant placeholder in the list, calls the send use case, then swaps the
 * placeholder for the reply or marks the user message `ERROR`. A retry later finds the first
 * `ERROR` message and sends it again. The initial state is built from the saved-state arguments
 * before the first load replaces the list.
 */
package com.lanrilio.ui.chats.chat

import app.analytics3.AnalyticsTracker
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import app.content.model.Author
import app.content.model.ChatMessage
import app.content.model.LoadStatus
import app.core.base.BotMessage
import chatmodel.ChatEffect
import chatmodel.ChatEvent
import app.core.base.ChatState
import app.core.base.DateDivider
import app.core.base.InitialLoadEvent
import app.core.base.InputMessageUpdated
import app.core.base.LabeledItem
import app.core.base.MessageActionEvent
import app.core.base.MessagesUpdated
import app.core.base.NavigateTo
import app.core.base.NullUiEvent
import app.core.base.OpenChatEvent
import app.core.base.RefreshEvent
import app.core.base.RetryEvent
import app.core.base.SendMessageEvent
import app.core.base.SubmitEvent
import app.core.base.UserMessage
import ui.chats.chat.ChatScreenArgs
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import app.chats.delete_chat.DeleteChatDialog
import app.result.ResultFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.mvi.ModificationScope
import navargs.decodeBase64
import app.chats.delete_chat.DeleteChatDialog.Companion.DELETE_CHAT_DIALOG
import data.prefs.StoreHelper
import app.shape.ButtonLabel
import dateformat.formatDate
import app.chat.ChatMessageFetcher
import app.chat.ChatMessageLoader
import app.chat.ChatRepositoryHolder
import app.chat.DebugMetaChecker
import app.chat.DebugMetaCounter
import app.chat.AppPreferencesHolder as IsUserAlreadySentFirstMessageUseCase
import app.chat.PreferencesHolder
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject

@HiltViewModel
class ChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val sendChatMessageUseCase: ChatMessageFetcher,
    private val getChatMessagesUseCase: ChatMessageLoader,
    private val deleteChatUseCase: ChatRepositoryHolder,
    private val trackChatOpenUseCase: DebugMetaCounter,
    private val shouldOpenRateChatUseCase: DebugMetaChecker,
    private val trackUserFirstMessageUseCase: PreferencesHolder,
    private val isUserAlreadySentFirstMessageUseCase: IsUserAlreadySentFirstMessageUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : MviViewModel<ChatState, ChatEvent, ChatEffect>(initialState(savedStateHandle.chatScreenArgs())) {
    /**
     * Decoded again from the same `args` entry, separately from the copy that `initialState`
     * receives in the superclass call.
     */
    val args: ChatScreenArgs = savedStateHandle.chatScreenArgs()

    /**
     * Order in this list does not matter for display, because `toChatItems` sorts by `createdAt`.
     */
    private val _chatMessages: MutableStateFlow<List<ChatMessage>> =
        MutableStateFlow(args.messages)

    init {
        // Every assignment to `_chatMessages` reaches the UI through this pipeline, so code that
        // changes messages must assign a new list to `.value` rather than edit the state directly.
        collectAsEvent(
            _chatMessages
                .map { it.toChatItems() }
                .flowOn(Dispatchers.Default),
            ::MessagesUpdated,
        )
        // Runs after the collector above is set up, so the loaded list is mapped like any later
        // change.
        handleEvent(InitialLoadEvent)
    }

    override fun ModificationScope<ChatState, ChatEvent, ChatEffect>.doOnError(appError: ResultFailure) {
        // Clears every busy flag so a failed use case does not leave the screen spinning.
        changeState {
            copy(
                isChatLoading = false,
                isSendingMessage = false,
                fullScreenProgress = false,
            )
        }
    }

    override fun ModificationScope<ChatState, ChatEvent, ChatEffect>.doOnProgressChanged(progress: Boolean) {
        changeState { copy(fullScreenProgress = progress) }
    }

    override fun ModificationScope<ChatState, ChatEvent, ChatEffect>.handleEvent() {
        when (val ev = event) {
            is OpenChatEvent -> runCoroutine {
                // The counter is incremented before the check runs, so the check sees a count that
                // includes this opening.
                trackChatOpenUseCase.incrementCounter()
                val rate = shouldOpenRateChatUseCase()
                if (rate) {
                    changeState { copy(shouldShowRateChat = true) }
                }
                // Sent by the screen's back press: the chat closes, or the rating screen (GallaNoScreen) opens over it.
                postUiEffect(NavigateTo { if (rate) it.navigate("chat-rate") else it.navigateUp() })
            }

            is InitialLoadEvent -> runCoroutine {
                // Replaces the whole list with at most 10 messages, passing `null` as the second
                // argument, and drops anything the arguments supplied.
                _chatMessages.value = getChatMessagesUseCase.loadMessages(10, null)
            }

            is MessageActionEvent -> runCoroutine(withProgress = true) {
                // The local list is cleared only after the delete call returns.
                deleteChatUseCase()
                _chatMessages.value = emptyList()
            }

            is InputMessageUpdated -> {
                changeState {
                    copy(
                        inputMessage = ev.message,
                        // chips are offered only for an empty input when the user has not written today
                        shouldShowChips = ev.message.text.isEmpty() &&
                            _chatMessages.value.none {
                                it.createdAt.toLocalDate() == LocalDate.now() &&
                                    it.author != Author.ASSISTANT
                            },
                    )
                }

                // Submit is dispatched only after `changeState`, so that it reads the text just
                // stored.
                if (ev.isAutoSend) {
                    this@ChatViewModel.handleEvent(SubmitEvent)
                }
            }

            is SubmitEvent -> runCoroutine {
                // Only empty text is rejected; whitespace-only input is still sent.
                if (uiState.value.inputMessage.text.isEmpty()) return@runCoroutine

                sendUserMessage(uiState.value.inputMessage.text)
                // `sendUserMessage` suspends through the network call, so the input is cleared
                // only after a reply or a failure.
                changeState { copy(inputMessage = TextFieldValue("")) }
            }

            is RetryEvent -> runCoroutine {
                resendUserMessage()
            }

            is MessagesUpdated -> changeState { copy(chatItems = ev.messages) }

            is SendMessageEvent -> runCoroutine {
                // Appends a progress placeholder without sending anything; it stays until some
                // other update removes it.
                _chatMessages.value = _chatMessages.value + ChatMessage(
                    id = "bot-${System.currentTimeMillis()}",
                    content = "",
                    author = Author.ASSISTANT,
                    createdAt = LocalDateTime.now(),
                    state = LoadStatus.PROGRESS,
                )
            }

            RefreshEvent -> {
                // Refresh does not clear messages here; it only logs the event and opens the
                // delete-chat dialog.
                analyticsTracker.logEvent("spiritual_assistant_refresh_initiated", null)
                postUiEffect(NavigateTo { DELETE_CHAT_DIALOG.navigateTo(it) })
            }
        }
    }

    /**
     * Example: messages at 10:00 today, 09:00 today and 20:00 yesterday sort to [10:00, 09:00,
     * 20:00]. This gives [Today, 10:00, 09:00, Yesterday, 20:00], which reversal turns into
     * [20:00, Yesterday, 09:00, 10:00, Today]. In ascending order, each divider therefore follows
     * its day's messages.
     */
    internal fun List<ChatMessage>.toChatItems(): List<LabeledItem> {
        val chatItems = ArrayList<LabeledItem>()
        val sortedMessages = sortedByDescending { it.createdAt }
        sortedMessages.forEachIndexed { index, message ->
            val messageDate = message.createdAt.toLocalDate()
            // For the newest message `index - 1` is -1, so `getOrNull` yields null and a divider
            // is always added first.
            val previousMessageDate = sortedMessages.getOrNull(index - 1)?.createdAt?.toLocalDate()
            if (messageDate != previousMessageDate) {
                chatItems.add(
                    DateDivider(
                        when (messageDate) {
                            // Compared with the current date each time the list is mapped, so
                            // labels can shift if the screen stays open past midnight.
                            LocalDate.now() -> ButtonLabel(R.string.common_today)
                            LocalDate.now().minusDays(1) -> ButtonLabel(R.string.common_yesterday)
                            else -> ButtonLabel(formatDate(messageDate))
                        },
                        messageDate.toString(),
                    ),
                )
            }
            chatItems.add(
                if (message.author == Author.ASSISTANT) {
                    BotMessage(message.id, message.content, message.state)
                } else {
                    UserMessage(message.id, message.content, message.state)
                },
            )
        }
        // `distinctBy` runs after reversal, so among items with equal labels the oldest one is
        // kept.
        return chatItems.reversed().distinctBy { it.label }
    }

    private suspend fun ModificationScope<ChatState, ChatEvent, ChatEffect>.resendUserMessage() {
        changeState { copy(isSendingMessage = true) }
        // Snapshot taken before the placeholder is added; the failure branch restores it.
        val chatMessages = _chatMessages.value.toMutableList()

        val failedMessage =
            chatMessages.firstOrNull { it.state == LoadStatus.ERROR }
                ?: run {
                    changeState { copy(isSendingMessage = false) }
                    // With no `ERROR` message there is nothing to retry, so only the sending flag
                    // is reset.
                    return
                }

        // add loading
        val loadingMessage = ChatMessage(
            id = "bot-${System.currentTimeMillis()}",
            content = "",
            author = Author.ASSISTANT,
            createdAt = LocalDateTime.now(),
            state = LoadStatus.PROGRESS,
        )
        _chatMessages.value = _chatMessages.value + loadingMessage

        delay(50)
        postUiEffect(NullUiEvent)

        // send message
        sendChatMessageUseCase(failedMessage.content)
            .onSuccess {
                val finalChatMessages = _chatMessages.value.toMutableList()
                // The failed message is matched by id and re-added with `SUCCESS`, followed by the
                // reply.
                finalChatMessages.removeIf { it.id == failedMessage.id }
                finalChatMessages.remove(loadingMessage)
                finalChatMessages.add(failedMessage.copy(state = LoadStatus.SUCCESS))
                finalChatMessages.add(it)
                _chatMessages.value = finalChatMessages
                changeState { copy(isSendingMessage = false) }

                delay(50)
                postUiEffect(NullUiEvent)
            }
            .onFailure {
                // `loadingMessage` was never in this snapshot, so restoring it removes the
                // placeholder and leaves the failed message `ERROR` for another retry.
                chatMessages.remove(loadingMessage)
                _chatMessages.value = chatMessages
                changeState { copy(isSendingMessage = false) }

                delay(50)
                postUiEffect(NullUiEvent)
            }
    }

    private suspend fun ModificationScope<ChatState, ChatEvent, ChatEffect>.sendUserMessage(message: String) {
        // Ids come from the millisecond clock, and the "user-" and "bot-" prefixes keep these two
        // apart even within the same millisecond.
        val userMessage = ChatMessage(
            id = "user-${System.currentTimeMillis()}",
            content = message,
            author = Author.USER,
            createdAt = LocalDateTime.now(),
        )

        val loadingMessage = ChatMessage(
            id = "bot-${System.currentTimeMillis()}",
            content = "",
            author = Author.ASSISTANT,
            createdAt = LocalDateTime.now().plusNanos(10),
            state = LoadStatus.PROGRESS,
        )

        // add message
        _chatMessages.value = listOf(
            userMessage,
            loadingMessage,
        ) + _chatMessages.value

        delay(50)
        postUiEffect(NullUiEvent)

        // send message
        sendChatMessageUseCase(message)
            .onSuccess {
                // Runs before the placeholder is replaced, so the reply is shown only after the
                // first-message check and write finish.
                analyticsTracker.trackFirstUserMessage()

                val chatMessages = _chatMessages.value.toMutableList()
                chatMessages.remove(loadingMessage)
                chatMessages.add(it)
                _chatMessages.value = chatMessages
                changeState { copy(isSendingMessage = false) }

                delay(50)
                postUiEffect(NullUiEvent)
            }
            .onFailure {
                val chatMessages = _chatMessages.value.toMutableList()
                chatMessages.remove(loadingMessage)
                // The `ERROR` copy is what `resendUserMessage` later looks for.
                chatMessages.add(userMessage.copy(state = LoadStatus.ERROR))
                _chatMessages.value = chatMessages
                changeState { copy(isSendingMessage = false) }

                delay(50)
                postUiEffect(NullUiEvent)
            }
    }

    private suspend fun AnalyticsTracker.trackFirstUserMessage() {
        // Read through one preferences holder and written through another, both using the
        // `alreadySentFirstMessage` key.
        val isUserAlreadySentMessage =
            StoreHelper.read(isUserAlreadySentFirstMessageUseCase.appPreferences.alreadySentFirstMessage)
        if (isUserAlreadySentMessage) return

        // The flag is written before logging, so later successful sends return early.
        StoreHelper.write(trackUserFirstMessageUseCase.appPreferences.alreadySentFirstMessage, true)
        logEvent("spiritual_assistant_first_message", null)
    }
}

/**
 * Throws `IllegalStateException` when the "args" entry is missing; otherwise the string is
 * Base64-decoded with the `ChatScreenArgs` serializer.
 */
private fun SavedStateHandle.chatScreenArgs(): ChatScreenArgs {
    val serializer = KotlinSerializer(ChatScreenArgs.serializer())
    val encodedArgs = get<String>("args")
        ?: throw IllegalStateException("arguments not found for key: args")
    return encodedArgs.decodeBase64(serializer)
}

/**
 * Repeats the grouping from `toChatItems` for the argument messages, so the first frame already
 * shows dated items before any load.
 */
private fun initialState(args: ChatScreenArgs): ChatState {
    val chatItems = ArrayList<LabeledItem>()
    val sortedMessages = args.messages.sortedByDescending { it.createdAt }
    sortedMessages.forEachIndexed { index, message ->
        val messageDate = message.createdAt.toLocalDate()
        val previousMessageDate = sortedMessages.getOrNull(index - 1)?.createdAt?.toLocalDate()
        if (messageDate != previousMessageDate) {
            chatItems.add(
                DateDivider(
                    when (messageDate) {
                        LocalDate.now() -> ButtonLabel(R.string.common_today)
                        LocalDate.now().minusDays(1) -> ButtonLabel(R.string.common_yesterday)
                        else -> ButtonLabel(formatDate(messageDate))
                    },
                    messageDate.toString(),
                ),
            )
        }
        chatItems.add(
            if (message.author == Author.ASSISTANT) {
                BotMessage(message.id, message.content, message.state)
            } else {
                UserMessage(message.id, message.content, message.state)
            },
        )
    }
    // Newlines become spaces, so the pre-filled input is one line; the selection at its length
    // puts the cursor at the end.
    val initialMessage = args.preInput
        .replace("\n", " ")

    return ChatState(
        inputMessage = TextFieldValue(
            text = initialMessage,
            selection = TextRange(initialMessage.length),
        ),
        isChatLoading = false,
        isSendingMessage = false,
        fullScreenProgress = false,
        shouldShowChips = args.shouldShowChips,
        shouldShowSuggestion = args.messages.size == 10,
        shouldShowRateChat = false,
        hasMoreItems = true,
        isSentFirstMessage = false,
        chatItems = chatItems.distinctBy { it.label }.reversed(),
        entryMessage = initialMessage.takeIf { it.isNotEmpty() },
        referer = args.referer,
    )
}
