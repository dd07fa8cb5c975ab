package app.download

/** Download queued, waiting to start. */
data class Queued(val contentId: String) : DownloadAction()
