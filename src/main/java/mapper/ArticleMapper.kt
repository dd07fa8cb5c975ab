package mapper

import app.articles.ArticlePreview
import app.articles.Tag
import com.lanrilio.data.articles.network.model.ArticlePreviewApiModel

/**
 * Copies every field one to one; only the tag is rebuilt as a [Tag].
 */
object ArticleMapper {
    fun toArticle(preview: ArticlePreviewApiModel): ArticlePreview = preview.toArticle()
}

fun ArticlePreviewApiModel.toArticle(): ArticlePreview = ArticlePreview(
    id = id,
    title = title,
    description = description,
    tag = Tag(id = tag.id, title = tag.title),
    thumbnailImageUrl = thumbnailImageUrl,
    durationMs = durationMs,
    createdAt = createdAt,
    isRead = isRead,
    rating = rating,
)
