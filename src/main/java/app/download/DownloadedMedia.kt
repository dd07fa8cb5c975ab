/*
 * Serializable record of one downloaded media item; media type, size and metadata have defaults,
 * so they may be absent when decoding.
 */
package app.download

import analytics4.AppMediaFeature
import kotlinx.serialization.Serializable

/**
 * Essential info about a downloaded media file.
 */
@Serializable
data class DownloadedMedia(
    val contentId: String,
    val url: String,
    val mediaType: MediaType2 = MediaType2.AUDIO,
    val downloadedAt: Long,
    val lastUpdatedAt: Long,
    val fileSize: Long = 0L,
    val appMediaFeature: AppMediaFeature,
    val metadata: Map<String, String> = emptyMap()
) {
    /**
     * Alias of contentId with no backing field, so it is not serialized.
     */
    val mediaId: String get() = contentId
    val feature: AppMediaFeature get() = appMediaFeature
}
