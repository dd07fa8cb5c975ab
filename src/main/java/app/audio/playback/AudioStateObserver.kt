package app.audio.playback

import app.mvi.ModificationScope
import com.lanrilio.audio.AudioViewModel
import kotlinx.coroutines.flow.debounce

/**
 * Observes audio playback from the AudioViewModel and feeds it into the store.
 *
 * @param viewModel The AudioViewModel to observe.
 * @param store The mvi store reference.
 */
internal class AudioStateObserver(
    private val viewModel: AudioViewModel,
    private val store: ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>
) {
    suspend fun postPlaybackEffects() {
        viewModel.getPlaybackEvents().collect(PlaybackEventCollector(viewModel, store, 0))
    }

    suspend fun trackPlaybackAnalytics() {
        // Debounced by 300 ms, so a burst of rapid events logs only its last one.
        viewModel.getPlaybackEvents()
            .debounce { 300L }
            .collect(PlaybackEventCollector(viewModel, store, 2))
    }

    /**
     * Mode 0 collects playback state and mode 1 collects media events, both with the same
     * collector type.
     */
    suspend fun observePlaybackState() {
        viewModel.playbackController.playbackState.collect(StateChangeCollector(store, 0))
    }

    suspend fun observeMediaEvents() {
        viewModel.playbackController.playlistStateFlow.collect(StateChangeCollector(store, 1))
    }
}
