/*
 * Serializable audio payload with a file path, an image path and a duration.
 */
package com.lanrilio.data.community.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PrayInfoAudioApiModel(
    val audioPath: String,
    val audioImagePath: String,
    val duration: Long
)
