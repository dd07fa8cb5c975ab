package app.downloads.events


/** The download records have been loaded. */
data class Success(val downloads: List<DownloadedMediaGroup>) : ResultState()
