/*
 * Image URL with integer width and height, encoded through ThumbnailSerializer.
 */
package app.content.model

import kotlinx.serialization.Serializable

@Serializable(with = ThumbnailSerializer::class)
data class Thumbnail(
    val url: String,
    val width: Int,
    val height: Int,
)
