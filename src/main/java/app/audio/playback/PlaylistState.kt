package app.audio.playback

/**
 * Playback's internal state of the playlist.
 */
data class PlaylistState(
    val items: List<AudioInfo> = emptyList(),
    val currentIndex: Int = 0
)
