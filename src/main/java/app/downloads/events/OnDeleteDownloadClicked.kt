package app.downloads.events

/**
 * Fired when the user taps delete for [group].
 */
data class OnDeleteDownloadClicked(val group: DownloadedMediaGroup) : ActionEvent()
