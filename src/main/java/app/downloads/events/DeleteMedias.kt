package app.downloads.events

import app.download.DownloadedMedia

/**
 * Requests deletion of the given [downloads] and of the media with the given [mediaIds].
 */
data class DeleteMedias(val downloads: List<DownloadedMedia>, val mediaIds: List<String>) : ActionEvent()
