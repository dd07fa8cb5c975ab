package app.download

/** Download failed with error. */
data class FailedState(val contentId: String, val error: String?) : DownloadAction()
