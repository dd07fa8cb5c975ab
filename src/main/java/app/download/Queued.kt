package app.download

/** Download queued, waiting to start. */
data class QueuedState(val contentId: String) : DownloadAction()
