/*
 * Serializable record of one audio clip with its URL, length in milliseconds, narrator, optional
 * badge and last update time.
 */
package app.content.model

import analytics4.AppMediaFeature
import journey.model.Badge
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name stable even if this class moves.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.ActivityAudio")
data class ActivityAudio(
    val id: String,
    val url: String,
    val durationMs: Long,
    val narrator: Narrator,
    val badge: Badge?,
    val appMediaFeature: AppMediaFeature,
    val lastUpdateAt: Long
)
