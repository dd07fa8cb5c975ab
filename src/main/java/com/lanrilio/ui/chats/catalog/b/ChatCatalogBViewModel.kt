/*
 * Runs a second chat catalog screen as an MVI view model whose events are BaseItem values and
 * whose effects are CatalogBNavigateTo lambdas. ChapterNodeItem loads chat messages and
 * recommended prompts in one progress-tracked coroutine and writes both into ChatCatalogBState
 * together. ChapterNodeType, chip taps and recommendation taps each post a navigation effect to
 * ChatDestination. That effect reads state.chatMessages when it runs and tags the chat with a
 * referer constant from the companion object. Failures reported to doOnError only clear isLoading.
 */
package com.lanrilio.ui.chats.catalog.b

import app.ui.compose.BaseItem
import catalogbcontract.CatalogBNavigateTo
import catalogbcontract.ChapterNodeItem
import catalogbcontract.ChapterNodeType
import catalogbcontract.ChatCatalogBState
import app.ui.compose.OnChipClicked
import app.ui.compose.OnRecommendationClicked
import ui.chats.chat.ChatDestination
import ui.chats.chat.ChatScreenArgs
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.ModificationScope
import navigation.navigateWithArgs as navigate
import app.result.ResultFailure
import app.chat.ChatMessageLoader
import app.chat.ChatRepositoryWrapper

@HiltViewModel
class ChatCatalogBViewModel @Inject constructor(
    val getChatMessagesUseCase: ChatMessageLoader,
    val getRecommendedPromptsUseCase: ChatRepositoryWrapper,
) :
    MviViewModel<ChatCatalogBState, BaseItem, CatalogBNavigateTo>(
        ChatCatalogBState.EMPTY
    ) {

    override fun ModificationScope<ChatCatalogBState, BaseItem, CatalogBNavigateTo>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<ChatCatalogBState, BaseItem, CatalogBNavigateTo>.handleEvent() {
        // Binding the event to a local val lets the is branches smart-cast it to
        // OnRecommendationClicked or OnChipClicked; because this when is a statement, any other
        // BaseItem falls through and does nothing.
        when (val event = this.event) {
            // ChapterNodeItem and ChapterNodeType are matched by equality, so these branches fire
            // only for those exact values.
            ChapterNodeItem -> {
                runCoroutine(withProgress = true) {
                    val chatMessages = getChatMessagesUseCase.loadMessages(10, null)
                    // The prompts are requested only after loadMessages returns, and state is
                    // changed once with both results, so this branch never stores messages without
                    // the prompts fetched alongside them.
                    val recommendedPrompts = getRecommendedPromptsUseCase()
                    changeState {
                        copy(chatMessages = chatMessages, recommendedPrompts = recommendedPrompts)
                    }
                }
            }

            ChapterNodeType -> {
                navigateToChatTab()
            }

            is OnRecommendationClicked -> {
                navigateToRecommendation(event)
            }

            is OnChipClicked -> {
                navigateToSuggestions(event)
            }
        }
    }

    // A failed request only stops the loading indicator.
    override fun ModificationScope<ChatCatalogBState, BaseItem, CatalogBNavigateTo>.doOnError(appError: ResultFailure) {
        changeState {
            copy(isLoading = false)
        }
    }

    private fun ModificationScope<ChatCatalogBState, BaseItem, CatalogBNavigateTo>.navigateToChatTab() {
        // The chat-tab entry passes positional arguments (the messages, an empty string, true and
        // the chat_tab referer), unlike the named-argument suggestion routes below.
        postUiEffect(effect = CatalogBNavigateTo({ controller ->
            val chatScreenArgs = ChatScreenArgs(
                state.chatMessages,
                "",
                true,
                CHAT_TAB_CONSUME_FOR_HOME,
            )
            // navigate is navigateWithArgs imported under an alias, taking the destination, the
            // controller and the arguments in that order.
            navigate(
                ChatDestination,
                controller,
                chatScreenArgs
            )
        }))
    }

    /**
     * Chip and recommendation taps both open the chat with shouldShowChips false and the tapped
     * text as preInput; only the referer tag differs.
     */
    private fun ModificationScope<ChatCatalogBState, BaseItem, CatalogBNavigateTo>.navigateToSuggestions(
        event: OnChipClicked,
    ) {
        postUiEffect(effect = CatalogBNavigateTo({ controller ->
            navigate(
                ChatDestination,
                controller,
                ChatScreenArgs(
                    messages = state.chatMessages,
                    preInput = event.chip,
                    shouldShowChips = false,
                    referer = CONSUME_FOR_SUGGESTIONS
                )
            )
        }))
    }

    private fun ModificationScope<ChatCatalogBState, BaseItem, CatalogBNavigateTo>.navigateToRecommendation(
        event: OnRecommendationClicked
    ) {
        postUiEffect(effect = CatalogBNavigateTo({ controller ->
            navigate(
                ChatDestination,
                controller,
                ChatScreenArgs(
                    messages = state.chatMessages,
                    preInput = event.recommendation,
                    shouldShowChips = false,
                    referer = CONSUME_FOR_RECOMMENDATION
                )
            )
        }))
    }

    /**
     * Each way this screen opens the chat passes its own referer tag.
     */
    companion object {
        const val CONSUME_FOR_SUGGESTIONS = "suggestions"
        const val CONSUME_FOR_RECOMMENDATION = "recommendation"
        const val CHAT_TAB_CONSUME_FOR_HOME = "chat_tab"
    }
}
