/*
 * Replaces the player's queue. It uses the existing controller or connects, and returns quietly if
 * no controller can be had. Next it cancels any load job, publishes the playlist state and maps
 * each AudioInfo to a MediaItem. It then sets the queue at the clamped index and start position,
 * applies repeat mode, emits Initiated with the current volume, and prepares.
 */
package app.audio.playback

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.util.emitAfterFirstSubscriber

suspend fun PlaybackConnection.loadPlaylist(
    current: Int, list: List<AudioInfo>, startPosition: Long, mode: Int, autoPlay: Boolean
) {
    val safeController = controller ?: connect() ?: return
    cancelJob()

    // For example, index 7 in a three-item list becomes 2. An empty list has lastIndex -1, so
    // coerceIn throws IllegalArgumentException.
    val currentIndex = current.coerceIn(0, list.lastIndex)
    _playlistState.value = PlaylistState(list, currentIndex)

    // contentId serves as both media id and cache key. The audio URI is also put in the request
    // metadata, from which MediaLibraryCallback.onAddMediaItems rebuilds each item's URI.
    val items = list.map { audio ->
        MediaItem.Builder().setMediaId(audio.contentId)
            .setUri(audio.audioUrl.toUri())
            .setCustomCacheKey(audio.contentId).setRequestMetadata(
                MediaItem.RequestMetadata.Builder().setMediaUri(audio.audioUrl.toUri()).build()
            ).setMediaMetadata(
                MediaMetadata.Builder().setArtworkUri(audio.imageUrl.toUri()).setTitle(audio.title)
                    .setSubtitle(audio.subTitle).setIsBrowsable(true).setIsPlayable(true)
                    .setExtras(bundleOf("duration" to audio.duration)).build()
            ).build()
    }

    safeController.setMediaItems(items, currentIndex, startPosition)
    safeController.repeatMode = mode
    _events.emitAfterFirstSubscriber(Initiated(getVolumeFraction()))
    // This is set before prepare, so with autoPlay true playback starts as soon as the player is
    // ready.
    safeController.playWhenReady = autoPlay
    safeController.prepare()
}
