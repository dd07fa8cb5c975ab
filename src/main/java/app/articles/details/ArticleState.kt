package app.articles.details

import app.mvi.UiState
import app.ui.ComposableSlot

/**
 * rating stays null until the first vote; rateArticle ignores any later votes.
 */
data class ArticleState(
    val articleId: String,
    val isLoading: Boolean,
    val imageUrl: String,
    val durationMs: Long,
    val references: String?,
    val rating: Int?,
    val suggestedArticles: ComposableSlot,
    val isReferencesCardExpanded: Boolean,
    val blocks: ComposableSlot,
    val isRead: Boolean,
    val shouldShowRate: Boolean
) : UiState
