/*
 * Serializable badge with a light and a dark image, both decoded into the nested image type.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.Serializable

@Serializable
data class BadgeApiModel(
    val light: BadgeImageApiModel,
    val dark: BadgeImageApiModel
) {
    companion object

    @Serializable
    data class BadgeImageApiModel(
        val hexCode: String,
        val url: String
    ) {
        companion object
    }
}
