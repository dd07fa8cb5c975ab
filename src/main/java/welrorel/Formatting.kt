/*
 * Serializable record of a style string with integer start and end indices, under the given serial
 * name.
 */
package welrorel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.data.articles.network.model.ArticleApiModel.Formatting")
data class Formatting(
    val style: String,
    val endIndex: Int,
    val startIndex: Int,
)
