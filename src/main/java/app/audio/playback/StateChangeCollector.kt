package app.audio.playback

import app.mvi.ModificationScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes what the playback connection reports into AudioState: mode 0 the player's state, mode 1
 * the place in the playlist.
 */
internal class StateChangeCollector(
    private val store: ModificationScope<AudioState, PlaybackAction, ServiceEntryPoint>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> store.changeState { copy(playbackParams = value as PlaybackParams) }
            else -> {
                val playlist = value as PlaylistState
                store.changeState { copy(playlistSize = playlist.items.size, currentPlaylistIndex = playlist.currentIndex) }
            }
        }
    }
}
