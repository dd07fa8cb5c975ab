/*
 * Holds a verse's text, reference, image and seen flag; thumbnails come both as one nullable URL
 * and as a list of sized variants.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class VerseApiModel(
    val id: String,
    val content: String,
    val reference: String,
    val imageUrl: String,
    val isSeen: Boolean,
    val thumbnailUrl: String?,
    val thumbnailUrls: List<ThumbnailsApiModel>
) {
    @Serializable
    data class ThumbnailsApiModel(
        val url: String,
        val width: Int,
        val height: Int
    )
}
