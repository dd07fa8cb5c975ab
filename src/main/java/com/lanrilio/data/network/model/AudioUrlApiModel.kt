/*
 * Serializable record of one audio clip; its id, URL and duration are required, while every other
 * field may be null.
 */
package com.lanrilio.data.network.model

import app.network.serializers.AudioGender
import kotlinx.serialization.Serializable

@Serializable
data class AudioUrlApiModel(
    val id: String,
    val url: String,
    val durationMs: Long,
    val voice: String?,
    val description: String?,
    val gender: AudioGender?,
    val lastUpdateAt: Long?,
)
