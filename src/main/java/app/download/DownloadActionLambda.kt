/*
 * Runs one of five suspend action bodies, chosen by the integer kind, and casts its three untyped
 * slots to the types that branch needs. Kind 0 merges stored download records with live action
 * states for one content id. Kind 1 posts a journal navigation effect, and kind 2 puts a received
 * highlight into the current book's pages. Kind 3 queues an audio download through the
 * coordinator, and any other kind sets up a playlist. invoke copies the call's arguments into a
 * fresh instance before running invokeSuspend, so the receiver's own slots never change. Kind 3
 * writes straight into the coordinator's shared state map and request map, which the coordinator
 * and DownloadStateListener later overwrite as the download moves on.
 */
package app.download

import app.crash.GlobalErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import android.net.Uri
import androidx.media3.exoplayer.offline.DownloadService
import app.audio.playback.AudioInfo
import app.audio.playback.PlaybackAction
import app.bible.highlight.HighlightReceived
import app.mvi.ModificationScope
import app.result.ExceptionResult
import app.ui.onboarding.JournalNavigationAction
import app.ui.onboarding.NavigateToNavigator
import app.ui.onboarding.OnboardingStateBase
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.media.download.MediaDownloadService
import com.lanrilio.ui.bible.BibleViewModel
import com.lanrilio.ui.journal.JournalViewModel
import kotlinx.coroutines.flow.update

/**
 * Each branch casts the slots unchecked, so a slot holding the wrong type for its kind fails with
 * ClassCastException at the first cast.
 */
class DownloadActionLambda(private val kind: Int, private var input: Any?, private var first: Any?, private val second: Any?) {

    // Each call runs the body on a fresh instance; only the first kind takes both arguments.
    suspend operator fun invoke(input: Any?, first: Any?): Any? =
        if (kind == 0) {
            DownloadActionLambda(kind, input, first, second).invokeSuspend()
        } else {
            // For kinds other than 0, the second call argument is dropped and the first slot
            // captured at construction is kept.
            DownloadActionLambda(kind, input, this.first, second).invokeSuspend()
        }

    suspend fun invokeSuspend(): Any? {
        when (kind ) {
            0 -> {
                val statuses = this.input as List<DownloadedMedia>
                val actions = this.first as Map<*, *>
                val contentId = this.second as String
                // find returns the first record with a matching id, or null when there is none.
                val status = statuses.find { it.contentId == contentId }
                // A stored record wins and gives CompletedState; otherwise the mapped action for
                // the id is used, else DownloadRemove. For example, with no record and actions
                // holding "a" to QueuedState, id "a" gives QueuedState and id "b" gives
                // DownloadRemove.
                return DownloadInfo(
                    status = status,
                    action = status?.let { CompletedState(it.contentId) }
                        ?: (actions[contentId] as DownloadAction?) ?: DownloadRemove
                )
            }
            1 -> {
                val scope = this.input as ModificationScope<*, *>
                val viewModel = this.first as JournalViewModel
                val state = this.second as OnboardingStateBase
                // The onboarding state is wrapped in a navigation action and posted as a one-off
                // UI effect through the given scope.
                viewModel.postUiEffect(scope, NavigateToNavigator(JournalNavigationAction.BrideTorAddEdit(brideTor = state)))
                return Unit
            }
            2 -> { // add highlight (receiver: BibleViewModel)
                val scope = this.input as ModificationScope<BibleState, *>
                val h = (this.first as HighlightReceived).highlight
                val viewModel = this.second as BibleViewModel
                // Tracking runs before the page state is modified.
                viewModel.trackCreatedHighlights(viewModel.analyticsTracker, h)
                val state = scope.state

                scope.modify(
                    BibleReducer.SetPage(
                        state.pages.map {
                            // currentPage is read again from scope.state for every page. Pages
                            // match by book only, so every page of the current book gets the
                            // highlight, and a null current page leaves all pages untouched.
                            val currentPage = scope.state.currentPage
                            if (currentPage != null && it.book == currentPage.book) {
                                // Add or replace highlight in the current page
                                val pageHighlights = it.highlights.toMutableList()
                                // Removing by id first turns the add into a replace, so a
                                // highlight id appears at most once per page and the newest copy
                                // sits last.
                                pageHighlights.removeAll { existing -> existing.id == h.id }
                                pageHighlights.add(h)
                                it.copy(highlights = pageHighlights)
                            } else it
                        }
                    )
                )
                return Unit
            }
            3 -> { // media download (receiver: AudioViewModel)
                val scope = this.input as ModificationScope<*, *>
                // The flag is set before the network check, so it is set whether the request is
                // queued or fails.
                scope.modify(AudioReducer.SetDownloading(isDownloading = true))

                // Create download request
                val repo = (this.first as AudioViewModel).mediaDownloadRepository
                val m = this.second as AudioInfo
                // lastUpdatedAt comes from the metadata string parsed as Long; a missing key or
                // text such as "abc" falls back to the current time in milliseconds.
                val downloadRequest = MediaDownloadRequest(
                    contentId = m.contentId,
                    url = m.audioUrl,
                    appMediaFeature = m.appMediaFeature,
                    lastUpdatedAt = m.metadata["lastUpdatedAt"]?.toLongOrNull()
                        ?: System.currentTimeMillis(), // Use metadata or current time
                    metadata = m.metadata
                )

                val downloadCoordinator = repo.downloadCoordinator
                val requests = downloadCoordinator.requests
                val _states = downloadCoordinator._states
                val context = downloadCoordinator.context

                // Writing DownloadRemove first gives the id an entry, which the failed or queued
                // state below then replaces.
                _states.update { it + (downloadRequest.contentId to DownloadRemove) }

                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
                // The device counts as connected only if an active network exists and reports
                // internet capability; no active network gives false.
                val isConnected = networkCapabilities?.hasCapability(
                    android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) ?: false

                // When offline, only a FailedState is recorded: no request is stored and nothing
                // is sent to the service.
                if (!isConnected) {
                    _states.update {
                        it + (downloadRequest.contentId to FailedState(
                            downloadRequest.contentId,
                            "Network unavailable"
                        ))
                    }
                } else {
                    // getDownloadManager builds the manager on first use and publishes its
                    // persisted downloads into _states.
                    val downloadManager = downloadCoordinator.getDownloadManager()

                    // Store the download request
                    requests[downloadRequest.contentId] = downloadRequest

                    // Create and add download
                    val d = downloadRequest.metadata["title"] ?: downloadRequest.contentId
                    // The content id is both the download id and the cache key, and the title (or
                    // the id if there is no title) travels as UTF-8 data.
                    val dl = androidx.media3.exoplayer.offline.DownloadRequest.Builder(
                        downloadRequest.contentId,
                        Uri.parse(downloadRequest.url)
                    )
                        .setCustomCacheKey(downloadRequest.contentId)
                        .setData(d.toByteArray(Charsets.UTF_8))
                        .build()

                    // QueuedState is published before the service is asked, and later listener
                    // updates overwrite it.
                    _states.update {
                        it + (downloadRequest.contentId to QueuedState(downloadRequest.contentId))
                    }

                    // The final false asks the service to start without foreground mode.
                    try {
                        DownloadService.sendAddDownload(
                            context,
                            MediaDownloadService::class.java,
                            dl,
                            false
                        )
                    } catch (e: Exception) {
                        // An ExceptionResult goes to the global handler only if one is set; any
                        // other failure is recorded with Crashlytics.
                        val error = GlobalErrorHandler.toResultFailure(e)
                        if (error is ExceptionResult) {
                            GlobalErrorHandler.handler?.invoke(error.cause)
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(error.cause)
                        }
                        // The stored request is dropped so no completion can be matched to it, and
                        // the state shows the exception message, which may be null.
                        requests.remove(downloadRequest.contentId)
                        _states.update {
                            it + (downloadRequest.contentId to FailedState(
                                downloadRequest.contentId,
                                e.message
                            ))
                        }
                    }
                }
                return Unit
            }
            else -> { // setup playlist (receiver: AudioViewModel)
                val scope = this.input as ModificationScope<*, *>
                val action = this.first as PlaybackAction.SetupPlaylist
                // getOrNull gives null for an out-of-range start index, for example index 3 in a
                // two-item playlist, which then becomes the current audio.
                val currentMediaId = action.playlist.getOrNull(action.startIndex)
                val viewModel = this.second as AudioViewModel
                viewModel.playbackController.setupPlaylist(
                    playlist = action.playlist,
                    startIndex = action.startIndex,
                    startPosition = action.startPosition,
                    playWhenReady = action.playWhenReady,
                    repeatMode = action.repeatMode
                )
                // The current audio is set only after the controller has received the playlist.
                scope.modify(AudioReducer.SetCurrentAudio(audioInfo = currentMediaId))
                return Unit
            }
        }
    }
}
