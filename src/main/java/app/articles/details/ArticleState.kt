/*
 * Immutable UI state of the article screen. ArticleEffectHandler updates it by copy (isRead,
 * rating, shouldShowRate), and ArticleBody reads it to lay out the screen.
 */
package app.articles.details

import app.mvi.UiState
import app.articles.ArticleBlock
import app.articles.ArticlePreview
import kotlinx.collections.immutable.ImmutableList

data class ArticleState(
    val articleId: String,
    val isLoading: Boolean,
    val imageUrl: String,
    val durationMs: Long,
    val references: String?,
    val rating: Int?,
    val suggestedArticles: ImmutableList<ArticlePreview>,
    val isReferencesCardExpanded: Boolean,
    val blocks: ImmutableList<ArticleBlock>,
    val isRead: Boolean,
    val shouldShowRate: Boolean
) : UiState
