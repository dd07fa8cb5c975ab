/*
 * Immutable UI state for the explore screen. Every field has a default of false or an empty list,
 * so ExploreState() is an empty screen that is not loading. Changes are made by building copies.
 */
package app.ui.badge

import app.articles.ArticlePreview as Article2
import app.content.model.ChatMessage
import app.content.model.Verse
import app.mvi.UiState
import bible.story.model.CyveVexCategory

data class ExploreState(
    val isLoading: Boolean = false,
    val fullScreenProgress: Boolean = false,
    val verses: List<Verse> = emptyList(),
    val articles: List<Article2> = emptyList(),
    val bibleStories: List<CyveVexCategory> = emptyList(),
    val shouldShowNewBadge: Boolean = false,
    val isArticlesNewToggledOn: Boolean = false,
    val showChatBanner: Boolean = false,
    val chatMessages: List<ChatMessage> = emptyList()
) : UiState
