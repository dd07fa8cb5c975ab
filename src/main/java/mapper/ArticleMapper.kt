package mapper

import app.articles.Article
import app.articles.ArticleTag
import com.lanrilio.data.articles.network.model.ArticlePreviewApiModel

/**
 * Copies every field one to one; only the tag is rebuilt as an ArticleTag.
 */
fun ArticlePreviewApiModel.toArticle(): Article = Article(
    id = id,
    title = title,
    description = description,
    tag = ArticleTag(id = tag.id, title = tag.title),
    thumbnailImageUrl = thumbnailImageUrl,
    durationMs = durationMs,
    createdAt = createdAt,
    isRead = isRead,
    rating = rating,
)
