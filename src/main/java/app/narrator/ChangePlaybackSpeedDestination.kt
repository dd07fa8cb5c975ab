/*
 * Shows the playback speed picker. It reads the current speed from the audio view model shared
 * with the parent back-stack entry, and sends a speed-change event back to that view model when
 * another option is picked.
 */
package app.narrator

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.audio.playback.PlaybackResources
import app.audio.playback.PlaybackSpeedChanged
import app.audio.playback.speed
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import app.navigation3.rememberParentBackStackEntry
import com.lanrilio.audio.AudioViewModel
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

object ChangePlaybackSpeedDestination : StaticRoute(
    route = "change-playback-speed"
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val parentEntry = rememberParentBackStackEntry()
        // Scoping the view model to the parent entry lets this entry and the parent's screen share
        // one instance and its state.
        val viewModel = hiltViewModel<AudioViewModel>(parentEntry)
        val uiState by viewModel.uiState.collectAsState()

        val text: Float = uiState.playbackParams.speed
        val playbackResources = PlaybackResources.toPlaybackResources(text)

        ChangePlaybackSpeedContent(
            selected = playbackResources,
            onSpeedChange = { viewModel.handleEvent(PlaybackSpeedChanged(PlaybackResources.fromValue(it))) }
        )
    }
}
