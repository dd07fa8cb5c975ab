/*
 * Holds one full article as an immutable, serializable value whose body is an ordered list of
 * blocks, with nullable references and rating.
 */
package app.articles

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class Article(
    val id: String,
    val imageUrl: String,
    val durationMs: Long,
    val title: String,
    val blocks: List<ArticleBlock>,
    val references: String?,
    val isRead: Boolean,
    val rating: Int?,
    val recommendedArticles: List<ArticlePreview>,
)
