package app.downloads.events


/**
 * Requests deletion of the given [downloads] and of the media with the given [mediaIds].
 */
data class DeleteMedias(val downloads: List<DownloadedMediaGroup>, val mediaIds: List<String>) : ActionEvent()
