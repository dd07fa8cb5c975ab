/*
 * Adapts a flow to the mvi store: the mode fixed at construction decides what every emitted value
 * triggers. The analytics path reads store.state when each event arrives, not when it was
 * produced. It picks the prayer-music or lesson event set from the loaded audio's media feature.
 */
package app.audio.playback

import analytics4.AppMediaFeature
import app.download.DownloadAction
import app.mvi.ModificationScope
import com.lanrilio.audio.AudioViewModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects playback related values for the AudioViewModel.
 *
 * Mode 0 posts a [PlaybackEventEffect] for every event, mode 1 hands indexed download
 * actions to the store, and any other mode tracks analytics for the playback event.
 *
 * @param viewModel The AudioViewModel to collect events from.
 * @param store The mvi store reference.
 * @param mode Selects what is done with each collected value.
 */
internal class PlaybackEventCollector(
    private val viewModel: AudioViewModel,
    private val store: ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Secondary constructor that fixes mode 1 for indexed download actions; its parameters take
     * the store first.
     */
    constructor(store: ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>, viewModel: AudioViewModel) : this(viewModel, store, 1)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> with(viewModel) { store.postUiEffect(PlaybackEventEffect) }
            1 -> {
                // Throws CancellationException if the collecting coroutine is cancelled, so no
                // further download action starts.
                currentCoroutineContext().ensureActive()
                // Values must be IndexedValue wrapping a DownloadAction; anything else fails with
                // ClassCastException.
                val action = (value as IndexedValue<*>).value as DownloadAction
                viewModel.handleDownloadEffect(store, action)
            }
            else -> trackAnalytics(value as VolumeAction)
        }
    }

    private fun trackAnalytics(event: VolumeAction) {
        val mediator = viewModel.playbackAnalyticsMediator
        val audioState = store.state
        val analytics = mediator.analyticsTracker
        // Nothing is logged when no audio is loaded.
        val audioInfo = audioState.audioInfo ?: return
        // BrideTor audio logs only play and pause, without parameters.
        if (audioInfo.appMediaFeature == AppMediaFeature.BrideTor) {
            when (event) {
                is Play -> analytics.logEvent("prayer_request_music_play", null)
                is Pause -> analytics.logEvent("prayer_request_music_paused", null)
                else -> {}
            }
        } else {
            val contentProperties = mediator.buildLessonEventParams(audioInfo)
            val connectionMode = if (mediator.networkStatusProvider.isOnline.value) "online" else "offline"
            // Events not listed here return without logging.
            val eventName = when (event) {
                is Initiated -> "lesson_listening_mode_initiated"
                is Play -> "lesson_listening_mode_play"
                is Pause -> "lesson_listening_mode_pause"
                is SkipForward -> "lesson_listening_mode_skip_forward"
                is SkipBack -> "lesson_listening_mode_skip_back"
                is ChangeSpeed -> "lesson_listening_mode_change_speed"
                is Finished -> "lesson_listening_mode_finished"
                else -> return
            }
            // Speed is normalised through PlaybackResources.fromValue; volume comes from the
            // event.
            val properties = mutableMapOf<String, Any?>(
                "speed" to PlaybackResources.fromValue(audioState.playbackParams.speed).value,
                "volume" to event.volume,
                "mode" to connectionMode
            )
            if (event is Finished) {
                properties["is_backgrounded"] = event.backgrounded
            }
            // With map plus, a key present in both maps takes its value from properties.
            analytics.logEvent(eventName, contentProperties + properties)
        }
    }
}
