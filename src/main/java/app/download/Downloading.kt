package app.download

/** Download in progress. */
data class Downloading(val contentId: String, val progress: Float) : DownloadAction()
