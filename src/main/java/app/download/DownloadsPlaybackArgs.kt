package app.download

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Arguments for playing back downloads: the playlist and the index to start at.
 */
@Serializable
@Immutable
data class DownloadsPlaybackArgs(val playlist: List<String>, val startIndex: Int = 0)
