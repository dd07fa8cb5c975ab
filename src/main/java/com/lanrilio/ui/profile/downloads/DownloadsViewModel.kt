/*
 * Backs the downloads screen. On creation it loads the downloaded media groups from the repository
 * into an Empty or Success state and logs a screen visit. Clicks on a group post navigation
 * effects: playback gets the whole list and the clicked position, and the delete dialog gets the
 * group's media ids joined by commas. A DeleteMedias event brings the list and ids back, logs one
 * analytics event for the first affected group and drops each group holding a deleted id. Playback
 * navigation reads the list from a Success state, so it has to be loaded first.
 */
package com.lanrilio.ui.profile.downloads

import app.analytics3.AnalyticsTracker
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.downloads.events.DeleteMedias
import app.downloads.events.DownloadedMediaGroup
import app.downloads.events.NavigationEvent as DownloadsEffect
import app.downloads.events.ActionEvent as DownloadsEvent
import app.downloads.events.ResultState as DownloadsState
import app.downloads.events.ResultState.Loading
import app.downloads.events.NavigateTo
import app.downloads.events.OnDeleteDownloadClicked
import app.downloads.events.OnDownloadClicked
import app.downloads.events.ScreenLoaded
import app.downloads.events.Success
import app.downloads2.DeleteDownloadDialog
import app.downloads2.DownloadsPlaybackScreen
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.download.DownloadedMedia
import app.download.DownloadsPlaybackArgs
import app.download.MediaDownloadRepository
import analytics4.AppMediaFeature
import app.mvi.ModificationScope
import narratorusecase.GetNarratorFlowUseCase
import app.network.NetworkConnectivityMonitor
import app.network.NetworkStatusProvider

/**
 * The state starts as Loading and changes only through loadDownloads or a DeleteMedias event.
 */
@OptIn(UnstableApi::class)
@HiltViewModel
internal class DownloadsViewModel @Inject constructor(
    @JvmField val mediaDownloadRepository: MediaDownloadRepository,
    private val analyticsTracker: AnalyticsTracker,
    @JvmField val getNarratorFlowUseCase: GetNarratorFlowUseCase,
    private val networkStatusProvider: NetworkStatusProvider
) : MviViewModel<DownloadsState, DownloadsEvent, DownloadsEffect>(
    Loading
) {

    init {
        // Requests the load during construction, so the screen does not have to send ScreenLoaded
        // itself.
        handleEvent(ScreenLoaded)
    }


    private fun getDefaultAnalyticsParams(
        downloadedMedia: DownloadedMedia
    ): Map<String, String?> {
        val appMediaFeature = downloadedMedia.feature
        val metaData = downloadedMedia.metadata
        // Only Prayer and Scripture media get lesson and module fields, read from metadata keys
        // that may be missing and then map to null.
        val isInitialStartFeature = appMediaFeature in listOf(
            AppMediaFeature.Prayer,
            AppMediaFeature.Scripture,
        )

        // Any other feature gives an empty map, so its delete event carries only the mode, while
        // "step" holds the feature's name, such as "Prayer".
        return if (isInitialStartFeature) mapOf(
            "lesson_id" to metaData["lessonId"],
            "lesson_title" to metaData["title"],
            "module_id" to metaData["moduleId"],
            "module_title" to metaData["moduleTitle"],
            "step" to downloadedMedia.feature.name
        ) else emptyMap()
    }

    override fun ModificationScope<DownloadsState, DownloadsEvent, DownloadsEffect>.handleEvent() {
        when (val action = event) {
            is ScreenLoaded -> {
                loadDownloads()
                trackScreenLoad(analyticsTracker)
            }
            is OnDownloadClicked -> {
                val group = action.group
                // Clicks that arrive while the state is Loading or Empty are ignored, because
                // there is no list to hand to playback.
                val activeState = currentState as? Success ?: return
                val downloads = activeState.downloads
                // Falls back to the first download when the clicked group is not listed.
                var index = downloads.indexOf(group)
                if (index < 0) index = 0
                postUiEffect(NavigateTo {
                    // Playback gets the full list plus a start index, so clicking the third group
                    // gives index 2.
                    DownloadsPlaybackScreen.navigateTyped(it, DownloadsPlaybackArgs(downloads, index))
                })
            }
            is OnDeleteDownloadClicked -> postUiEffect(NavigateTo {
                val route = DeleteDownloadDialog.instance
                val arg = action.group.medias.map(DownloadedMedia::mediaId)
                // The dialog takes one string argument, so ids a and b become "a,b".
                val deleteArgs = arg.joinToString(",")
                // launchSingleTop keeps a second copy of the dialog from stacking when one is
                // already on top.
                route.navigateWithArgs(it, arrayOf("arg_media_ids" to deleteArgs)) { launchSingleTop = true }
            })
            is DeleteMedias -> {
                // Tracking reads the list sent with the event and runs before the state is
                // replaced.
                trackDeleteMedias(action.downloads, action.mediaIds)
                // The deleted rows leave the list at once (the list is loaded only when the screen opens).
                val left = action.downloads.filter { group -> group.medias.none { it.mediaId in action.mediaIds } }
                // A group is dropped if any of its media was deleted. For groups [A, B] where B
                // holds a deleted id, the state becomes Success([A]), and deleting from the only
                // group gives Empty.
                changeState { if (left.isEmpty()) DownloadsState.Empty else Success(left) }
            }
        }
    }

    private fun trackDeleteMedias(
        downloads: List<DownloadedMediaGroup>,
        mediaIds: List<String>
    ) {
        // Only the first group holding a deleted media is reported, so a delete that spans several
        // groups still logs a single event.
        val group = downloads.firstOrNull { group ->
            group.medias.isNotEmpty() && group.medias.any { it.mediaId in mediaIds }
        } ?: return
        // The mode comes from the current capability value: true gives "online", anything else
        // "offline".
        val mode = if ((networkStatusProvider as NetworkConnectivityMonitor).capabilityState.value)
            "online"
        else
            "offline"
        // The parameters come from the group's mainMedia, which may not be the media that was
        // deleted.
        analyticsTracker.track("lesson_listening_mode_download_deleted", getDefaultAnalyticsParams(group.mainMedia) + mapOf("mode" to mode))
    }

    private fun trackScreenLoad(analyticsTracker: AnalyticsTracker) {
        // The visit event is sent with no parameters.
        analyticsTracker.track("visit_downloads", null)
    }

    @OptIn(UnstableApi::class)
    private fun ModificationScope<DownloadsState, DownloadsEvent, DownloadsEffect>.loadDownloads(): Job =
        runCoroutine {
            val data = mediaDownloadRepository.getDownloads()
            // The loaded list replaces the whole state, and OnDownloadClicked later reads it from
            // here.
            // No downloads show the empty state rather than an empty list.
            changeState { if (data.isEmpty()) DownloadsState.Empty else Success(data) }
        }
}
