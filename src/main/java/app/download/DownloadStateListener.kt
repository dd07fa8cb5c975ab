/*
 * Forwards download manager callbacks to the coordinator. Every change refreshes the state map, a
 * completion emits an event, and a removal emits an event and drops the pending request, as a
 * failure also does.
 */
package app.download

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import kotlinx.coroutines.launch

/**
 * Listener for download state changes.
 */
internal class DownloadStateListener(
    private val coordinator: DownloadCoordinator
) : DownloadManager.Listener {

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        coordinator.updateDownload(download)

        val contentId = download.request.id
        when (download.state) {
            // localPath is the request's source URI string, and fileSize is the number of bytes
            // downloaded.
            Download.STATE_COMPLETED -> {
                // Emitting is launched on the coordinator's scope because these callbacks are not
                // suspend functions.
                coordinator.scope.launch {
                    coordinator._events.emit(
                        DownloadCompletedEvent(
                            contentId = contentId,
                            localPath = download.request.uri.toString(),
                            fileSize = download.bytesDownloaded
                        )
                    )
                }
            }
            Download.STATE_FAILED -> {
                // Dropping the request means a later completion event finds no request to store.
                coordinator.requests.remove(contentId)
            }
        }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        val contentId = download.request.id
        coordinator.requests.remove(contentId)

        coordinator.scope.launch {
            coordinator._events.emit(
                DownloadRemovedEvent(contentId = contentId)
            )
        }
    }
}
