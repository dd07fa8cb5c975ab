package app.downloads.events

import app.download.DownloadedMedia
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of downloaded media.
 * Contains the [selected] version and all [downloads] of the group.
 */
@Serializable
@SerialName("com.lanrilio.ui.profile.downloads.model.DownloadedMediaGroup")
data class DownloadedMediaGroup(
    val key: String,
    val selected: DownloadedMedia,
    val downloads: List<DownloadedMedia>,
) {
    val id: String get() = key
    val medias: List<DownloadedMedia> get() = downloads
    val mainMedia: DownloadedMedia get() = selected
    val download: DownloadedMedia get() = selected
}
