package app.downloads.events

import app.download.DownloadedMedia

/** The download records have been loaded. */
data class Success(val downloads: List<DownloadedMedia>) : ResultState()
