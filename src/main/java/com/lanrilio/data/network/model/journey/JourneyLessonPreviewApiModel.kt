/*
 * Holds one lesson preview in a journey, decoded by kotlinx.serialization, keeping status as a raw
 * String and allowing a null badge.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.Serializable

@Serializable
data class JourneyLessonPreviewApiModel(
    val id: String,
    val title: String,
    val status: String,
    val imageUrl: String,
    val orderId: Int,
    val badge: BadgeApiModel?
) {
    companion object
}
