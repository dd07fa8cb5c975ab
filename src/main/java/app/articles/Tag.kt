/*
 * A serializable tag of id and title, carried by each ArticlePreview.
 */
package app.articles

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val id: String,
    val title: String,
)
