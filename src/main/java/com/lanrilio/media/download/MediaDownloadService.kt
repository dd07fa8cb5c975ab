/*
 * Runs Media3 downloads as a foreground service and builds the notification shown while they run.
 * In onCreate the coordinator is fetched from the service component before the base class starts,
 * because the base class gets its DownloadManager through getDownloadManager. The notification
 * combines a title from the helper-built notification, rounded percentages for each download, an
 * averaged progress bar and a cancel action that sets a stop reason on all downloads.
 */
package com.lanrilio.media.download

import android.app.Notification
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.lanrilio.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.core2.ServiceComponentImpl
import app.download.DownloadCoordinator
import app.download.DownloadNotifications
import app.download.MediaDownloadEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * Foreground service that runs media downloads and shows their progress
 * notification with a cancel action.
 */
@UnstableApi
@AndroidEntryPoint
class MediaDownloadService : DownloadService(
    /* foregroundNotificationId = */ NOTIFICATION_ID,
    /* foregroundNotificationUpdateIntervalMillis = */ 1_000L,
    /* channelId = */ CHANNEL_ID,
    /* channelNameResourceId = */ R.string.profile_screen_downloads_item,
    /* channelDescriptionResourceId = */ R.string.toast_audio_saved_text,
) {
    /**
     * Supplies the DownloadManager handed to the base service, and is also assigned directly in
     * onCreate.
     */
    @Inject
    internal lateinit var mediaDownloadManager: DownloadCoordinator
    /**
     * Created in onCreate after the base setup, and read by getForegroundNotification for the
     * content intent and the title.
     */
    private lateinit var notificationHelper: DownloadNotifications

    override fun getDownloadManager(): DownloadManager = mediaDownloadManager.getDownloadManager()

    /**
     * With no Scheduler, downloads waiting on unmet requirements restart only while the app
     * process is still alive.
     */
    override fun getScheduler(): Scheduler? = null

    override fun onCreate() {
        // Hilt field injection from the service component, before the base class asks for the manager.
        val component = ServiceComponentManager(this).generatedComponent() as MediaDownloadEntryPoint
        mediaDownloadManager = (component as ServiceComponentImpl).singletonComponentImpl.downloadCoordinatorProvider.get()
        // Must follow the assignment above, because the base onCreate calls getDownloadManager,
        // which reads the lateinit field.
        super.onCreate()
        notificationHelper = DownloadNotifications(this)
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int,
    ): Notification {
        // Each entry is rounded down to a multiple of ten: 47.3 becomes 4.73, truncates to 4 and
        // prints "40 % ". The entries are joined with commas.
        val contentText = downloads.joinToString(separator = ",") {
            "${(it.percentDownloaded / 10).toInt() * 10} % "
        }
        val smallIcon = R.drawable.ic_logo_svg
        val contentIntent = notificationHelper.createContentIntent()
        val progressNotification = notificationHelper.buildProgressNotification(
            this,
            smallIcon,
            contentIntent,
            contentText,
            downloads,
            android.R.drawable.stat_sys_download
        )
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        builder.setSmallIcon(smallIcon)
        // Only the title is reused from the helper's notification, while the text, intent and
        // progress are set on this builder.
        builder.setContentTitle(progressNotification.extras.getString(Notification.EXTRA_TITLE))
        builder.setContentText(contentText)
        builder.setContentIntent(contentIntent)
        builder.setOngoing(true)
        builder.setShowWhen(false)

        // Average progress over the downloads that are currently running; -1 means indeterminate.
        var progress = -1
        if (downloads.isNotEmpty()) {
            var totalPercent = 0f
            var activeCount = 0
            for (download in downloads) {
                // Queued, paused or finished downloads are left out: two downloads at 30 and 50
                // plus one queued at 90 give 80 / 2 = 40.
                if (download.state == Download.STATE_DOWNLOADING) {
                    totalPercent += download.percentDownloaded
                    activeCount++
                }
            }
            if (activeCount > 0) {
                progress = (totalPercent / activeCount).toInt()
            }
        }
        // When nothing is downloading, progress stays -1 and the bar is shown as indeterminate.
        if (progress >= 0) {
            builder.setProgress(100, progress, false)
        } else {
            builder.setProgress(0, 0, true)
        }

        // A null id applies stop reason 1 to every download, and any nonzero reason stops them;
        // true starts the service in the foreground.
        val cancelIntent = DownloadService.buildSetStopReasonIntent(
            this,
            MediaDownloadService::class.java,
            null,
            1,
            true
        )
        // The fixed request code with FLAG_UPDATE_CURRENT makes each rebuild reuse one
        // PendingIntent, and FLAG_IMMUTABLE is required when targeting Android 12 and above.
        val cancelPendingIntent = PendingIntent.getForegroundService(
            this,
            CANCEL_REQUEST_CODE,
            cancelIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.addAction(
            NotificationCompat.Action.Builder(
                R.drawable.ic_close,
                getString(R.string.action_cancel),
                cancelPendingIntent
            ).build()
        )
        return builder.build()
    }

    /**
     * The notification ID and channel ID feed the base constructor, which creates the channel from
     * the two string resources.
     */
    private companion object {
        const val NOTIFICATION_ID = 2001
        const val CHANNEL_ID = "media_download_channel"
        const val CANCEL_REQUEST_CODE = 2002
    }
}
