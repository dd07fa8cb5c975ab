package app.download

/** State of one media download as the download coordinator reports it. */
sealed class DownloadAction

/** No download exists (never started, or removed). */
data object DownloadRemove : DownloadAction()

/** What the download coordinator emits besides the state map. */
sealed interface DownloadCoordinatorEvent

/** A download was removed from the download manager. */
data class DownloadRemovedEvent(val contentId: String) : DownloadCoordinatorEvent
