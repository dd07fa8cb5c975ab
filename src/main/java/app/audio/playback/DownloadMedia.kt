/*
 * Store action requesting a download of the media item with this id.
 */
package app.audio.playback

data class DownloadMedia(val id: String) : PlaybackAction()
