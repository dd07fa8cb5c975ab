package app.download

/**
 * Combined download info: media metadata + state.
 */
data class DownloadInfo(
    val media: DownloadedMedia?,
    val state: DownloadAction
)
