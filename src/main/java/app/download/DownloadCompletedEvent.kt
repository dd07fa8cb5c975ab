package app.download

/**
 * Event emitted when download completes successfully.
 */
data class DownloadCompletedEvent(val contentId: String, val localPath: String, val fileSize: Long) : DownloadCoordinatorEvent
