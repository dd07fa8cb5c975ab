/*
 * Summarizes an article, as used in Article's recommended list, with tag, thumbnail, duration and
 * creation time.
 */
package app.articles

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Unlike Article, isRead is nullable here and durationMs is Int, not Long.
 */
@Serializable
@Immutable
data class ArticlePreview(
    val id: String,
    val title: String,
    val description: String,
    val tag: Tag,
    val thumbnailImageUrl: String,
    val durationMs: Int,
    val createdAt: String,
    val isRead: Boolean?,
    val rating: Int?,
)
