package app.downloads.events

/**
 * Fired when the user taps [group].
 */
data class OnDownloadClicked(val group: DownloadedMediaGroup) : ActionEvent()
