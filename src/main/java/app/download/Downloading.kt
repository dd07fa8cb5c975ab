package app.download

/** Download in progress. */
data class DownloadingState(val contentId: String, val progress: Float) : DownloadAction()
