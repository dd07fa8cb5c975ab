package app.download

/** Download completed successfully. */
data class Completed(val contentId: String) : DownloadAction()
