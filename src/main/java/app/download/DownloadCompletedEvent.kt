package app.download

/**
 * Event emitted when download completes successfully.
 */
data class DownloadCompletedEvent(val contentId: String, val fileSize: Long)
