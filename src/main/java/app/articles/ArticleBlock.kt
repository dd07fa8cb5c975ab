/*
 * One piece of an article body: its BlockContent type, text, formatting list, and a reference that
 * defaults to null.
 */
package app.articles

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ArticleBlock(
    val type: BlockContent,
    val content: String,
    val formating: List<Formatting>,
    val reference: String? = null,
)
