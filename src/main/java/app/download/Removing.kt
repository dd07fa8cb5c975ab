package app.download

/** Download is being removed. */
data class Removing(val contentId: String) : DownloadAction()
