/*
 * Serializable lesson preview with an image URL and an integer orderId, all fields required when
 * decoding.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.Serializable

@Serializable
data class AnonymousLessonPreviewApiModel(
    val id: String,
    val title: String,
    val imageUrl: String,
    val orderId: Int
) {
    companion object
}
