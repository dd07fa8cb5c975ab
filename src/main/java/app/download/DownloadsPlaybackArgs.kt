package app.download

import androidx.compose.runtime.Immutable
import app.downloads.events.DownloadedMediaGroup
import kotlinx.serialization.Serializable

/**
 * Arguments for playing back downloads: the playlist and the index to start at.
 */
@Serializable
@Immutable
data class DownloadsPlaybackArgs(val downloads: List<DownloadedMediaGroup>, val startIndex: Int = 0)
