package app.audio.playback

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class MediaLibraryCallback : MediaLibraryService.MediaLibrarySession.Callback {

    /**
     * Sets the URI of each requested media item from its request metadata.
     *
     * @param mediaSession The session for which the items were requested.
     * @param controller The controller requesting to add the items.
     * @param mediaItems The requested media items to be added.
     * @return An immediate future of the updated media items.
     */
    @OptIn(UnstableApi::class)
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<List<MediaItem>> {
        // Copies requestMetadata.mediaUri into each item's URI. loadPlaylist sets both; an item
        // without a mediaUri ends up with no URI.
        val updateMediaItems = mediaItems
            .map { mediaItem ->
                mediaItem
                    .buildUpon()
                    .setUri(mediaItem.requestMetadata.mediaUri)
                    .build()
            }
        return Futures.immediateFuture(updateMediaItems)
    }

    @UnstableApi
    override fun onConnect(
        session: MediaSession, controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {

        // Accepts every controller with the default commands. buildUpon/build adds nothing and
        // yields a copy of the default session commands.
        val connectionResult = super.onConnect(session, controller)

        val availableSessionCommands = connectionResult.availableSessionCommands.buildUpon()

        return MediaSession.ConnectionResult.accept(
            availableSessionCommands.build(),
            connectionResult.availablePlayerCommands
        )
    }

}
