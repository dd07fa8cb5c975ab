package app.download

import androidx.media3.exoplayer.offline.DownloadService
import app.downloads.DownloadedMediaQuery
import com.lanrilio.media.download.MediaDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Repository that bridges business layer and Media3 downloads.
 * Listens to download events and updates local storage.
 */
internal class MediaDownloadRepository(
    val downloadCoordinator: DownloadCoordinator,
    private val storage: DownloadedMediaQuery,
    featureIds: List<String>
) {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Eagerly starts collecting at construction. The list is empty until storage emits.
     */
    val storedFeatures: StateFlow<List<DownloadedMedia>> =
        storage.observeByFeatureIds(featureIds)
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    val downloadStates: StateFlow<Map<String, DownloadAction>> = downloadCoordinator.states

    /**
     * Collection starts at construction. Completions emitted while no collector is active are not
     * delivered.
     */
    init {
        // Listen to download completion events and update storage
        downloadCoordinator.events
            .onEach { event ->
                when (event) {
                    is DownloadCompletedEvent -> deleteContent(event)
                    else -> {
                    }
                }
            }
            .launchIn(scope)
    }

    /**
     * The completed download is persisted as DownloadedMedia, using its stored request.
     */
    private suspend fun deleteContent(event: DownloadCompletedEvent) {
        val c = event.contentId
        // With no stored request, for example after a failure or removal, nothing is saved.
        val download = downloadCoordinator.requests[c] ?: return
        val downloadedMedia = DownloadedMedia(
            contentId = c,
            url = download.url,
            mediaType = MediaType2.AUDIO,
            downloadedAt = System.currentTimeMillis(),
            lastUpdatedAt = download.lastUpdatedAt,
            fileSize = event.fileSize,
            appMediaFeature = download.appMediaFeature,
            metadata = download.metadata,
        )

        storage.upsert(downloadedMedia)
        // The request is removed only after the upsert, so it stays available if storing throws.
        downloadCoordinator.requests.remove(c)
    }

    /**
     * Drops the stored record and asks the download service to remove the file from the cache;
     * the removal's progress then shows in [downloadStates].
     */
    fun removeMedia(contentId: String): Flow<DownloadAction> = flow {
        storage.delete(contentId)
        DownloadService.sendRemoveDownload(downloadCoordinator.context, MediaDownloadService::class.java, contentId, false)
        emit(RemovingState(contentId))
    }
}
