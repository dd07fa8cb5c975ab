/*
 * Creates a low-importance download notification channel when constructed and builds Media3
 * progress notifications posted to that channel, plus an intent that opens the app.
 */
package app.download

import android.app.NotificationChannel
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import com.lanrilio.R

internal class DownloadNotifications(
    private val context: Context
) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val notificationHelper = DownloadNotificationHelper(context, CHANNEL_ID)

    /**
     * init runs after the properties above, so notificationManager is ready, and the channel
     * exists before any notification is built.
     */
    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.profile_screen_downloads_item),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = context.getString(R.string.toast_audio_saved_text)
            // Badges are turned off for this channel.
            setShowBadge(false)
        }

        notificationManager.createNotificationChannel(channel)
    }

    /** Opens the app from the notification. */
    fun createContentIntent(): PendingIntent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls share one PendingIntent;
            // the result is null when the package has no launch intent.
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

    /**
     * Delegates entirely to the Media3 helper bound to CHANNEL_ID.
     */
    fun buildProgressNotification(
        context: Context,
        smallIcon: Int,
        contentIntent: PendingIntent?,
        message: String?,
        downloads: List<Download>,
        notMetRequirements: Int,
    ): Notification =
        notificationHelper.buildProgressNotification(context, smallIcon, contentIntent, message, downloads, notMetRequirements)

    companion object {
        const val CHANNEL_ID = "media_download_channel"
    }
}
