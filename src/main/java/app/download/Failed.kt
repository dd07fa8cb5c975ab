package app.download

/** Download failed with error. */
data class Failed(val contentId: String, val error: String?) : DownloadAction()
