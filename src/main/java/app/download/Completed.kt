package app.download

/** Download completed successfully. */
data class CompletedState(val contentId: String) : DownloadAction()
