/*
 * Builds the media-session notification on a low-importance channel that is created on first use.
 * It carries the title, artist, small icon, media style and one play/pause action. The
 * notification is returned at once under id 1001. A main-thread coroutine then cancels any earlier
 * artwork load and, when the metadata has an artwork URI, loads that image with Coil. Once the
 * image arrives, it becomes the large icon and the same builder is rebuilt and passed to the
 * provider callback under the same id. artworkRequest is the only state carried between calls, and
 * custom commands are never handled.
 */
package app.audio.playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaStyleNotificationHelper
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import com.lanrilio.R
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MediaNotificationProvider(val context: Context) : MediaNotification.Provider {
    private val notificationManager =
        checkNotNull(ContextCompat.getSystemService(context, NotificationManager::class.java))
    /**
     * Runs on the main thread, and SupervisorJob keeps one failed artwork coroutine from
     * cancelling later ones.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Holds the latest pending artwork load so the next call can dispose of it. A disposed request
     * never runs its target, so an older image cannot overwrite newer metadata. It is only read
     * and written inside Main-dispatched coroutines.
     */
    private var artworkRequest: Disposable? = null

    override fun createNotification(
        mediaSession: MediaSession,
        mediaButtonPreferences: ImmutableList<CommandButton>,
        actionFactory: MediaNotification.ActionFactory,
        onNotificationChangedCallback: MediaNotification.Provider.Callback
    ): MediaNotification {
        // The same channel id is used for the lookup, the creation and the builder. All three must
        // match, or the notification is posted to a channel that does not exist.
        var notificationChannel = notificationManager.getNotificationChannel("AudioNotificationChannel")

        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(
                "AudioNotificationChannel",
                context.getString(R.string.audio_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val player = mediaSession.player
        val metadata = player.mediaMetadata

        val builder = NotificationCompat.Builder(context, "AudioNotificationChannel")
            .setContentTitle(metadata.title)
            .setContentText(metadata.artist)
            .setSmallIcon(R.drawable.ic_logo_svg)
            .setStyle(MediaStyleNotificationHelper.MediaStyle(mediaSession))
            .setContentIntent(mediaSession.sessionActivity)

        val playWhenReady = player.playWhenReady
        val icon = if (playWhenReady) R.drawable.ic_player_pause else R.drawable.ic_player_play_outline
        val text = if (playWhenReady) com.lanrilio.R.string.action_pause else R.string.action_play
        // There is one action only, and it sends COMMAND_PLAY_PAUSE. Its icon and label show pause
        // while playWhenReady is true and play otherwise.
        actionFactory.createMediaAction(
            mediaSession,
            IconCompat.createWithResource(context, icon),
            context.getString(text),
            Player.COMMAND_PLAY_PAUSE
        ).let { builder.addAction(it) }


        // The URI is read now, so the coroutine loads the artwork of the metadata this
        // notification was built from.
        val artworkUri = metadata.artworkUri
        // Loads the artwork and republishes the notification with it as the large icon
        scope.launch {
            artworkRequest?.dispose()
            artworkRequest = null
            artworkUri?.let {

                // A new loader is built on each call. Its memory cache is capped at a quarter of
                // the app's available memory.
                val imageLoader = ImageLoader.Builder(context)
                    .memoryCache { coil.memory.MemoryCache.Builder(context).maxSizePercent(0.25).build() }
                    .crossfade(true)
                    .build()

                val imageRequest = ImageRequest.Builder(context)
                    .data(artworkUri)
                    .target { drawable ->
                        LargeIconSetter(1, builder, NotificationCompat.Builder::class.java, "setLargeIcon", "setLargeIcon(Landroid/graphics/Bitmap;)Landroidx/core/app/NotificationCompat\$Builder;", 8).invoke(drawable.toBitmap())
                        // Republishing under id 1001 replaces the notification returned below
                        // rather than adding a second one.
                        onNotificationChangedCallback.onNotificationChanged(
                            MediaNotification(1001, builder.build())
                        )
                    }
                    .build()

                artworkRequest = imageLoader.enqueue(imageRequest)
            }
        }

        // This first version has no large icon, and the artwork arrives later through the
        // callback.
        return MediaNotification(1001, builder.build())
    }

    override fun handleCustomCommand(session: MediaSession, action: String, extras: Bundle): Boolean {
        // Returning false reports that no custom command was handled.
        return false
    }

}
