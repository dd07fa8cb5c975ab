/*
 * Owns one lazily built Media3 DownloadManager and mirrors each download's state into a map of
 * DownloadAction keyed by request id, exposed read-only as states. The manager reports changes to
 * a DownloadStateListener, which calls updateDownload and emits completion and removal events on
 * events. Callers store pending MediaDownloadRequest entries in requests so those events can be
 * matched back to them. State writes are launched on a main-dispatcher scope, so a change appears
 * in states only after that coroutine runs.
 */
package app.download

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/**
 * Coordinates Media3 DownloadManager with business layer.
 * This is the BRIDGE between Media3 and our architecture.
 */
internal class DownloadCoordinator(
    val context: Context
) {

    /**
     * Volatile, together with the synchronized getter, makes a built manager visible across
     * threads and stops it from being built twice.
     */
    @Volatile
    private var downloadManager: DownloadManager? = null

    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Left public and mutable so that request code outside this class can write states directly.
     */
    val _states = MutableStateFlow<Map<String, DownloadAction>>(emptyMap())
    val states: StateFlow<Map<String, DownloadAction>> = _states.asStateFlow()

    val requests = ConcurrentHashMap<String, MediaDownloadRequest>()

    /**
     * With no replay and no buffer, emit waits for current subscribers, and an event emitted while
     * nobody collects is lost.
     */
    val _events = MutableSharedFlow<DownloadCoordinatorEvent>()
    val events: SharedFlow<DownloadCoordinatorEvent> = _events.asSharedFlow()

    private val downloadManagerListener = DownloadStateListener(this)

    private val dataSourceFactory: DataSource.Factory by lazy {
        DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
    }

    @Synchronized
    fun getDownloadManager(): DownloadManager {
        if (downloadManager == null) {
            val cache: SimpleCache = DownloadCache.getOrCreateCache(context)
            val databaseProvider: StandaloneDatabaseProvider = DownloadCache.getDatabaseProvider(context)
            // This executor runs each submitted task directly on the thread that submits it.
            val downloadExecutor = Executor(Runnable::run)

            downloadManager = DownloadManager(
                context,
                databaseProvider,
                cache,
                dataSourceFactory,
                downloadExecutor
            ).apply {
                // At most two downloads run at once, and downloads wait while no network is
                // available.
                maxParallelDownloads = 2
                addListener(downloadManagerListener)
                requirements = Requirements(Requirements.NETWORK)
            }

            // Replaying the persisted index restores states for downloads from earlier runs; use
            // closes the cursor.
            downloadManager?.downloadIndex?.getDownloads()?.use { cursor ->
                while (cursor.moveToNext()) {
                    updateDownload(cursor.download)
                }
            }
        }
        return downloadManager!!
    }

    internal fun updateDownload(download: Download) {
        val contentId = download.request.id

        // Determine action based on current download state
        val action: DownloadAction =
            when (download.state) {
                // percentDownloaded runs from 0 to 100 and is scaled to a fraction, so 42.5
                // becomes 0.425.
                Download.STATE_DOWNLOADING -> DownloadingState(contentId, download.percentDownloaded / 100f)
                Download.STATE_COMPLETED -> CompletedState(contentId)
                // failureReason is an int constant, so the message is its number, such as "1".
                Download.STATE_FAILED -> FailedState(contentId, download.failureReason.toString())
                Download.STATE_REMOVING -> RemovingState(contentId)
                Download.STATE_QUEUED -> QueuedState(contentId)
                Download.STATE_RESTARTING -> QueuedState(contentId)
                Download.STATE_STOPPED -> {
                    // A nonzero stop reason counts as failure; with reason 0, progress of 30 gives
                    // DownloadingState(0.3) and no progress gives QueuedState.
                    if (download.stopReason != 0) {
                        FailedState(contentId, "Network unavailable")
                    } else if (download.percentDownloaded > 0) {
                        DownloadingState(contentId, download.percentDownloaded / 100f)
                    } else {
                        QueuedState(contentId)
                    }
                }
                else -> DownloadRemove
            }

        // Each launch replaces the entry for this id, so the last update to run wins.
        scope.launch {
            _states.update { it + (contentId to action) }
        }
    }
}
