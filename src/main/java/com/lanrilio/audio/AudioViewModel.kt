/*
 * Turns playback actions into media-controller commands, download requests and analytics events,
 * and mirrors the flows of the shared PlaybackConnection into AudioState. Initialize, sent once
 * from init, starts the long-running subscriptions; every later action passes through handleEvent,
 * which logs it and then mostly drives playbackController directly, writing its _internalState or
 * reading its _playlist. Downloads and removals go through MediaDownloadRepository, and a finished
 * or failed download is sent back in as DownloadSucceeded or DownloadFailed so that it reaches the
 * analytics log. onCleared tears down the controller, its listener and the connection state in a
 * fixed order.
 */
package com.lanrilio.audio

import analytics4.LessonAnalytics
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import androidx.media3.common.Player
import app.download.CompletedState
import app.download.DownloadedMedia
import app.download.DownloadAction
import app.download.DownloadingState
import app.download.FailedState
import app.download.MediaDownloadRepository
import app.download.QueuedState
import app.download.RemovingState
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.ModificationScope
import app.audio.playback.AudioDownloadState
import playback.AudioFinishedEffect
import app.audio.playback.AudioInfo
import app.audio.playback.AudioState
import app.audio.playback.AudioStateObserver
import playback.CardContentLambda
import playback.DownloadFailed
import app.audio.playback.DownloadMedia
import playback.DownloadSucceeded
import playback.Initialize
import app.audio.playback.LongPressEvent
import playback.NarratorChangeRequested
import app.audio.playback.NarratorChanged
import app.audio.playback.NarratorChangedConfirmed
import app.audio.playback.NarratorChangeSuccess
import app.audio.playback.PausePlayer
import app.audio.playback.PlaybackAction
import app.audio.playback.PlaybackConnection
import app.audio.playback.loadPlaylist
import app.audio.playback.ServiceEntryPoint as PlaybackEvent
import playback.PlaybackPausedEffect
import app.audio.playback.PlaybackSpeedChanged
import app.audio.playback.PlaybackParams as PlaybackState
import app.audio.playback.copy
import app.audio.playback.isAudioFinished
import playback.PlayerRetry
import app.audio.playback.PlaylistState
import app.audio.playback.RemoveMediaItem
import app.audio.playback.SeekTo
import app.audio.playback.ServiceEntryPoint
import app.audio.playback.SetupMediaSource
import app.audio.playback.SetupPlaylist
import app.audio.playback.ShowDownloadStatusToast
import playback.SkipNext
import app.audio.playback.SwipeEvent
import app.audio.playback.TapEvent
import app.flow.collect.AppPreferencesWrapper
import app.shape.ButtonLabel as StringResource
import feedback.ToastAction
import feedback.FeedbackStore as ToastFactory

/**
 * The base class is given AudioState.DEFAULT as the starting state and Dispatchers.Main as its
 * dispatcher.
 */
@HiltViewModel
internal class AudioViewModel @OptIn(UnstableApi::class) @Inject constructor(
    val playbackController: PlaybackConnection,
    val mediaDownloadRepository: MediaDownloadRepository,
    val updateNarratorUseCase: AppPreferencesWrapper,
    val playbackAnalyticsMediator: LessonAnalytics
) : MviViewModel<AudioState, PlaybackAction, ServiceEntryPoint>(AudioState.DEFAULT, Dispatchers.Main) {

    init {
        // Sent during construction so the Initialize subscriptions exist before any UI action
        // arrives.
        handleEvent(Initialize)
    }

    /**
     * Teardown order matters: the running job is cancelled first, the player is stopped and
     * emptied before the playlist is reset, and the listener is removed before the controller is
     * released.
     */
    override fun onCleared() {
        with(playbackController) {
            cancelJob()
            mediaController?.let {
                it.stop()
                it.clearMediaItems()
            }
            _playlist.value = PlaylistState()
            // The listener is detached before release so the released controller sends it no
            // further callbacks.
            mediaController?.let {
                listener?.let(it::removeListener)
                it.release()
            }
            mediaController = null
            listener = null
            // Resets the internal playback state to a fixed default so a later connection does not
            // start from stale values.
            _internalState.update { PlaybackState(false, 0L, 0L, 1, 1.0f) }
            scope.cancel()
        }
        super.onCleared()
    }

    /**
     * Exposes the connection's event stream directly, without copying or filtering it.
     */
    fun getPlaybackEvents(): SharedFlow<PlaybackEvent> = playbackController.events

    /** Plays the downloaded [audios] from [startIndex], unless that audio is already the current one. */
    fun playDownloads(audios: List<DownloadedMedia>, startIndex: Int, currentAudioState: AudioState, context: Context, isDarkTheme: Boolean) {
        // Missing metadata falls back to defaults: no imageUrl, title or moduleTitle gives "", and
        // a missing or non-numeric duration such as "abc" gives 0L.
        val playlist = audios.map { media ->
            AudioInfo(
                media.contentId, media.url, media.metadata["imageUrl"] ?: "", media.metadata["duration"]?.toLongOrNull() ?: 0L,
                media.metadata["title"] ?: "", media.metadata["moduleTitle"] ?: "", media.appMediaFeature, media.metadata,
            )
        }
        // Because getOrNull gives null for an out-of-range startIndex, that index returns early
        // when no audio is current (null == null), but goes ahead when one is.
        if (playlist.isEmpty() || currentAudioState.audioInfo?.contentId == playlist.getOrNull(startIndex)?.contentId) return
        // Always starts at position 0, plays as soon as it is ready, and uses no repeat.
        handleEvent(SetupPlaylist(playlist, startIndex, 0L, true, Player.REPEAT_MODE_OFF))
    }

    override fun ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>.handleEvent() {
        // Runs for every action before dispatch, so the log sees the state as it was before this
        // action changes it.
        logLessonEvent(event, getState())

        when (val currentEvent = event) {
            is Initialize -> {
                subscribeToAudioFinished()
                subscribeToPlaybackParams()
                subscribeToPlaybackState()
                subscribeToPlaylistState()
                subscribeToMediaOfflineUpdates()
                subscribeToPlaybackEvents()
            }
            is SetupMediaSource -> {
                // A single audio is handled as a one-item playlist that starts at its beginning.
                handleEvent(
                    SetupPlaylist(
                        playlist = listOf(currentEvent.audioInfo),
                        startIndex = 0,
                        startPosition = 0L,
                        playWhenReady = currentEvent.playWhenReady,
                        repeatMode = currentEvent.repeatMode
                    )
                )
            }
            is PausePlayer -> {
                // The pause and the isPlaying = false update happen in every case; only the UI
                // effect depends on a current item that is playing.
                if (playbackController.currentMediaItem.value != null) {
                    // Notify only if the player was actually playing
                    if (playbackController.state.value.isPlaying) {
                        postUiEffect(PlaybackPausedEffect)
                    }
                }
                playbackController.mediaController?.pause()
                // Written at once instead of waiting for the player to report the pause.
                playbackController._internalState.update { it.copy(isPlaying = false) }
            }
            is TapEvent -> playbackController.togglePlayPause(longPressActivated = false)
            is LongPressEvent -> playbackController.togglePlayPause(longPressActivated = true)
            is SeekTo -> {
                // The shown position is updated before seeking. Example with duration 60000:
                // position 30000 seeks to 30000 and plays; position 70000 seeks to 59999 and then
                // to 0. With duration 0 only the pause and the position update happen.
                val position = currentEvent.position
                playbackController.mediaController?.let { controller ->
                    val duration = playbackController._internalState.value.duration
                    playbackController._internalState.update { it.copy(currentPosition = position) }
                    controller.pause()
                    if (duration > 0L) {
                        controller.seekTo(position.coerceIn(0L, duration - 1L))
                        // Seeking to or past the end restarts from the beginning without resuming
                        if (position >= duration) {
                            controller.seekTo(0L)
                        } else {
                            controller.play()
                        }
                    }
                }
            }
            is SwipeEvent -> {
                // Any swipe marks the user as having interacted, whatever the toggle does.
                playbackController.toggleSwipeToPlayPause()
                changeState { copy(hasUserInteracted = true) }
            }
            is PlaybackSpeedChanged -> playbackController.changePlaybackSpeed(speedMode = currentEvent.speed)
            is DownloadMedia -> getState().audioInfo?.let { downloadMedia(this, it) }
            is DownloadSucceeded -> {}
            is DownloadFailed -> { }
            is RemoveMediaItem -> removeDownloadedMedia(this, currentEvent.id)
            is PlayerRetry -> runCoroutine { playbackController.retry() }
            is SetupPlaylist -> {
                // loadPlaylist runs in a coroutine; note that its first argument is the start
                // index, not the playlist.
                runCoroutine {
                    playbackController.loadPlaylist(
                        currentEvent.startIndex,
                        currentEvent.playlist,
                        currentEvent.startPosition,
                        currentEvent.repeatMode,
                        currentEvent.playWhenReady
                    )
                }
            }
            is SkipNext -> {
                val playlist = playbackController._playlist.value
                // Moves only when a next item exists; with 3 items and currentIndex 2 (lastIndex
                // 2) nothing happens. The position is reset first so the old one is not shown
                // during the move.
                if (playlist.items.isNotEmpty() && playlist.currentIndex < playlist.items.lastIndex) {
                    playbackController._internalState.update { it.copy(currentPosition = 0L) }
                    playbackController.mediaController?.seekToNextMediaItem()
                }
            }
            is CardContentLambda -> {
                val playlist = playbackController._playlist.value
                // The backward counterpart of SkipNext: with currentIndex 0 there is no previous
                // item and nothing happens.
                if (playlist.items.isNotEmpty() && playlist.currentIndex > 0) {
                    playbackController._internalState.update { it.copy(currentPosition = 0L) }
                    playbackController.mediaController?.seekToPreviousMediaItem()
                }
            }
            is NarratorChanged -> {
                // The preference is saved before confirmation is sent; the success effect is
                // posted even when the current audio has no narrator to confirm against.
                runCoroutine {
                    updateNarratorUseCase(currentEvent.newNarrator)
                    // Reported with the narrator it replaces; the lesson then takes the new narrator's audio.
                    getState().audioInfo?.narrator?.let { handleEvent(NarratorChangedConfirmed(it, currentEvent.newNarrator)) }
                    postUiEffect(NarratorChangeSuccess(currentEvent.newNarrator))
                }
            }
            else -> {}
        }
    }

    /**
     * Posts AudioFinishedEffect for each emitted state that is finished while the last playlist
     * item is current; a finished item earlier in the playlist posts nothing.
     */
    fun ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>.subscribeToAudioFinished(): Job = runCoroutine {
        playbackController.state.collect { state ->
            val playlist = playbackController._playlist.value
            if (state.isAudioFinished && playlist.items.isNotEmpty() && playlist.currentIndex >= playlist.items.lastIndex) {
                postUiEffect(AudioFinishedEffect)
            }
        }
    }

    fun ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>.subscribeToPlaybackParams(): Job = runCoroutineTransactional {
        // Starts empty, so the first collected value is applied to state. After that only real
        // changes are applied.
        var prevSpeed: Any? = null
        playbackController.speedMode.onEach {
            if (it != prevSpeed) {
                prevSpeed = it
                changeState { copy(playbackParams = playbackParams.copy(playbackSpeed = it.speed)) }
            }
        }.collect()
    }

    /**
     * Mirrors the player (playing, position, duration) and the place in the playlist into
     * AudioState, and logs the listening-mode analytics of the playback events.
     */
    private fun ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>.subscribeToPlaybackState() {
        // A single observer is shared by three coroutines, and each collects its own stream on its
        // own.
        val observer = AudioStateObserver(this@AudioViewModel, this)
        runCoroutine { observer.observePlaybackState() }
        runCoroutine { observer.observeMediaEvents() }
        runCoroutine { observer.trackPlaybackAnalytics() }
    }

    /**
     * The current audio follows the playlist index; an empty playlist or an index out of range
     * gives null.
     */
    private fun ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>.subscribeToPlaylistState(): Job = runCoroutine {
        playbackController._playlist.collect {
            changeState {
                copy(audioInfo = it.items.getOrNull(it.currentIndex))
            }
        }
    }

    @OptIn(UnstableApi::class)
    private fun ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>.subscribeToMediaOfflineUpdates() {
        // distinctUntilChanged keeps repository observation from restarting when the same
        // contentId is emitted again, and transformLatest cancels the previous item's observation
        // on each change. A null id emits nothing, so offlineMediaState keeps its last value.
        val offlineUpdates = playbackController.currentAudioInfo
            .map { it?.contentId }
            .distinctUntilChanged()
            .transformLatest { mediaId ->
                if (mediaId != null) {
                    emitAll(mediaDownloadRepository.observeMediaState(mediaId))
                }
            }
            .onEach { mediaState ->
                changeState { copy(offlineMediaState = toOfflineState(mediaState)) }
            }
        // Collected on the view model's own scope with an empty context, unlike the other
        // subscriptions, which use runCoroutine.
        this@AudioViewModel.scope.launch(EmptyCoroutineContext) {
            offlineUpdates.collect()
        }
    }

    @OptIn(UnstableApi::class, FlowPreview::class)
    private fun ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>.subscribeToPlaybackEvents(): Job = runCoroutine {
        // Every connection event is forwarded unchanged as a UI effect.
        playbackController.events.collect {
            postUiEffect(it)
        }
    }

    /**
     * Collects the download flow until it ends. Only Failed and Completed act here, each posting a
     * toast and sending its result action back in; queued and in-progress states reach the UI
     * through subscribeToMediaOfflineUpdates.
     */
    @OptIn(UnstableApi::class)
    private fun downloadMedia(
        scope: ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>,
        audioInfo: AudioInfo
    ): Job = with(mediaDownloadRepository) {
        scope.runCoroutineTransactional {
                download(audioInfo, false).collect { mediaState ->
                    when (mediaState) {
                        is FailedState -> {
                            scope.postUiEffect(downloadFailedToast())
                            handleEvent(DownloadFailed)
                        }

                        is CompletedState -> {
                            scope.postUiEffect(downloadCompletedToast())
                            handleEvent(DownloadSucceeded)
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Applies the same Failed and Completed handling as downloadMedia to a single state given by
     * the caller; every other state is ignored.
     */
    fun handleDownloadEffect(scope: ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>, mediaState: DownloadAction) {


                when (mediaState) {
                    is FailedState -> {
                        scope.postUiEffect(downloadFailedToast())
                        handleEvent(DownloadFailed)
                    }

                    is CompletedState -> {
                        scope.postUiEffect(downloadCompletedToast())
                        handleEvent(DownloadSucceeded)
                    }

                    else -> {}
                }

    }

    /**
     * Collects the removal flow until it completes and ignores what it emits; no toast is posted
     * here.
     */
    @OptIn(UnstableApi::class)
    private fun removeDownloadedMedia(
        scope: ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>,
        contentId: String
    ): Job = with(mediaDownloadRepository) {
        scope.runCoroutineTransactional {
            removeMedia(contentId).collect()
        }
    }

    /**
     * Reduces the repository states to three UI states: queued and downloading both give Loading,
     * completed gives Downloaded, and removing, failed, any other state or null give Initial.
     */
    fun toOfflineState(state: DownloadAction?): AudioDownloadState = when (state) {
        is CompletedState -> AudioDownloadState.Downloaded
        is DownloadingState -> AudioDownloadState.Loading
        is QueuedState -> AudioDownloadState.Loading
        is RemovingState -> AudioDownloadState.Initial
        is FailedState -> AudioDownloadState.Initial
        else -> AudioDownloadState.Initial
    }

    /**
     * Only six action types are logged, and nothing is logged when no audio is current or the
     * lesson params are empty. "narrator" is the current narrator ("" if there is none), "mode" is
     * added only for deletions, and narrator changes add from and to names. Because of Map plus,
     * these keys override lesson params that have the same name.
     */
    private fun logLessonEvent(event: PlaybackAction, audioState: AudioState) {
        val audioInfo = audioState.audioInfo ?: return
        val lessonParams = playbackAnalyticsMediator.buildLessonEventParams(audioInfo).ifEmpty { null } ?: return
        val mode = if (playbackAnalyticsMediator.networkStatusProvider.isOnline.value) "online" else "offline"
        val narratorName = audioInfo.narrator?.name ?: ""
        val eventName = when (event) {
            is DownloadMedia -> "lesson_listening_mode_download_initiated"
            is DownloadSucceeded -> "lesson_listening_mode_download_success"
            is DownloadFailed -> "lesson_listening_mode_download_failed"
            is RemoveMediaItem -> "lesson_listening_mode_download_deleted"
            is NarratorChangeRequested -> "lesson_listening_mode_narrator_change_initiated"
            is NarratorChangedConfirmed -> "lesson_listening_mode_narrator_change_success"
            else -> return
        }
        val params = mutableMapOf("narrator" to narratorName)
        if (event is RemoveMediaItem) {
            params["mode"] = mode
        }
        if (event is NarratorChangedConfirmed) {
            params["narrator_from"] = event.narrator.name
            params["narrator_to"] = event.newNarrator.name
        }
        playbackAnalyticsMediator.analyticsTracker.logEvent(eventName, lessonParams + params)
    }

    /**
     * Success toast shown when a download completes.
     */
    private fun downloadCompletedToast() =
        ShowDownloadStatusToast(ToastFactory.success(StringResource(R.string.toast_audio_saved_text)))

    /**
     * Success toast for a deleted download; it is public, unlike the other two toast builders.
     */
    fun downloadDeletedToast() =
        ShowDownloadStatusToast(ToastFactory.success(StringResource(R.string.toast_download_deleted)))

    /**
     * Error toast carrying an action with key "retry_download", so the UI can offer a retry
     * button.
     */
    private fun downloadFailedToast() =
        ShowDownloadStatusToast(
            ToastFactory.error(
                StringResource(R.string.toast_download_failed_text),
                action = ToastAction(
                    key = "retry_download",
                    text = StringResource(R.string.no_internet_screen_btn),
                )
            )
        )
}
