/*
 * Holds one article together with a list of recommended article previews, serialized under the
 * given serial name.
 */
package welrorel

import com.lanrilio.data.articles.network.model.ArticleApiModel
import com.lanrilio.data.articles.network.model.ArticlePreviewApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.data.articles.network.model.ArticleResponse")
data class ArticleResponse(
    val article: ArticleApiModel,
    val recommendedArticles: List<ArticlePreviewApiModel>,
)
