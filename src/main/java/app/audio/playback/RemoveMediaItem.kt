/*
 * Store action that names, by id, a media item to remove.
 */
package app.audio.playback

data class RemoveMediaItem(val id: String) : PlaybackAction()
