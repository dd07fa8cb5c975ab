/*
 * Serializable navigation arguments for the article screen: the article to show and the referer it
 * was opened from.
 */
package app.articles.details

import app.articles.Article
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.articles.details.ArticleScreen.Args")
data class Args(
    val article: Article,
    val referer: String
)
