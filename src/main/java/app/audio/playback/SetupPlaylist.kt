/*
 * Playback action bundling a playlist, start index, start position, playWhenReady and repeatMode.
 */
package app.audio.playback

data class SetupPlaylist(
    val playlist: List<AudioInfo>,
    val startIndex: Int,
    val startPosition: Long,
    val playWhenReady: Boolean,
    val repeatMode: Int
) : PlaybackAction()
