package app.download

/** Download is being removed. */
data class RemovingState(val contentId: String) : DownloadAction()
