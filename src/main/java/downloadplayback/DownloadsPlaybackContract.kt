package downloadplayback

import app.download.DownloadedMedia
import app.downloads.events.DownloadedMediaGroup
import app.mvi.NavEvent
import app.mvi.UiEvent
import app.mvi.UiState
import app.navigation3.NavControllerCallback

/** The downloads being played: their groups, every media in group order, and where play starts. */
data class PlaybackState(
    val downloads: List<DownloadedMediaGroup>,
    val downloadedAudios: List<DownloadedMedia>,
    val startIndex: Int,
) : UiState

sealed class PlaybackEvent : UiEvent

data object InitPlaylist : PlaybackEvent()

/** Open the narrator picker for the group holding [contentId]. */
data class ShowNarratorPicker(val contentId: String) : PlaybackEvent()

data object ChangeSpeedClicked : PlaybackEvent()

data class NavEffect(val destination: NavControllerCallback) : NavEvent
