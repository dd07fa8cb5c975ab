package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import app.audio.playback.AudioInfo
import app.crash.GlobalErrorHandler
import app.downloads.events.DownloadedMediaGroup
import app.result.ExceptionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.downloads.DownloadedMediaQuery
import com.lanrilio.media.download.MediaDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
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
    private val featureIds: List<String>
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

    /** The stored downloads, one group per lesson step (its narrations side by side), newest first. */
    suspend fun getDownloads(): List<DownloadedMediaGroup> =
        storage.observeByFeatureIds(featureIds).first()
            .sortedByDescending { it.downloadedAt }
            .groupBy { media -> media.metadata["lessonId"]?.let { "${media.appMediaFeature}:$it" } ?: media.contentId }
            .map { (key, medias) -> DownloadedMediaGroup(key, medias.first(), medias) }

    /**
     * A stored record counts as completed; otherwise the coordinator's live state, or DownloadRemove.
     */
    fun observeMediaState(contentId: String): Flow<DownloadAction> =
        combine(storedFeatures, downloadStates) { stored, states ->
            val status = stored.find { it.contentId == contentId }
            DownloadInfo(status, status?.let { CompletedState(it.contentId) } ?: states[contentId] ?: DownloadRemove).state
        }

    /**
     * Hands the audio to the download service (unless it is already downloaded and [force] is
     * false) and emits its states until it completes or fails.
     */
    fun download(audioInfo: AudioInfo, force: Boolean): Flow<DownloadAction> = flow {
        if (force || downloadStates.value[audioInfo.contentId] !is CompletedState) startDownload(audioInfo)
        emitAll(downloadStates.mapNotNull { it[audioInfo.contentId] }.transformWhile {
            emit(it)
            it !is CompletedState && it !is FailedState
        })
    }

    private fun startDownload(m: AudioInfo) {
        val downloadRequest = MediaDownloadRequest(
            contentId = m.contentId,
            url = m.audioUrl,
            appMediaFeature = m.appMediaFeature,
            lastUpdatedAt = m.metadata["lastUpdatedAt"]?.toLongOrNull()
                ?: System.currentTimeMillis(), // Use metadata or current time
            metadata = m.metadata
        )
        val requests = downloadCoordinator.requests
        val _states = downloadCoordinator._states
        val context = downloadCoordinator.context

        // The entry is reset to DownloadRemove before the connectivity check, overriding any
        // earlier state for this id.
        _states.update { it + (downloadRequest.contentId to DownloadRemove) }

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // The device counts as connected only if the active network reports internet capability.
        val isConnected = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

        // When offline, the request is neither stored nor sent, and the manager is not created.
        if (!isConnected) {
            _states.update {
                it + (downloadRequest.contentId to FailedState(downloadRequest.contentId, "Network unavailable"))
            }
            return
        }
        // This creates the manager on first use, which also attaches the listener and seeds the
        // states.
        downloadCoordinator.getDownloadManager()
        requests[downloadRequest.contentId] = downloadRequest

        // The content id is both the download id and the cache key. The title, or the id if there
        // is none, travels as UTF-8 data.
        val title = downloadRequest.metadata["title"] ?: downloadRequest.contentId
        val request = DownloadRequest.Builder(downloadRequest.contentId, Uri.parse(downloadRequest.url))
            .setCustomCacheKey(downloadRequest.contentId)
            .setData(title.toByteArray(Charsets.UTF_8))
            .build()

        // QueuedState shows right away. Listener updates from the manager overwrite it later.
        _states.update { it + (downloadRequest.contentId to QueuedState(downloadRequest.contentId)) }
        try {
            DownloadService.sendAddDownload(context, MediaDownloadService::class.java, request, false)
        } catch (e: Exception) {
            val error = GlobalErrorHandler.toResultFailure(e)
            if (error is ExceptionResult) {
                GlobalErrorHandler.handler?.invoke(error.cause)
            } else {
                FirebaseCrashlytics.getInstance().recordException(error.cause)
            }
            // The stored request is dropped so this failed add is never stored as completed.
            requests.remove(downloadRequest.contentId)
            _states.update { it + (downloadRequest.contentId to FailedState(downloadRequest.contentId, e.message)) }
        }
    }
}
