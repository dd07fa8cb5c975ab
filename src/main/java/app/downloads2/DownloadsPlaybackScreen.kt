/*
 * Shows playback of downloaded audio. DownloadsPlaybackViewModel supplies the list and start
 * index, and AudioViewModel supplies the player state. DownloadsPlaybackContent draws the screen
 * and sends its events back to one of the two view models. A keyed effect passes the list to the
 * audio view model for playback.
 */
package app.downloads2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.profile.downloads.playback.DownloadsPlaybackViewModel
import app.flow2.ViewModelBinder
import downloadplayback.ChangeSpeedClicked
import downloadplayback.ShowNarratorPicker
import app.download.DownloadsPlaybackArgs
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.rememberParentBackStackEntry
import app.theme.LocalIsDarkTheme

object DownloadsPlaybackScreen : TypedRoute<DownloadsPlaybackArgs>(
    DownloadsPlaybackScreen.ROUTE,
    serializer = KotlinSerializer(DownloadsPlaybackArgs.serializer())
), EntryContent {
    const val ROUTE = "downloads-playback"

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val downloadsPlaybackViewModel = hiltViewModel<DownloadsPlaybackViewModel>()
        // Stored in the entry from rememberParentBackStackEntry rather than this one, so the same
        // instance serves any screen that asks with that owner.
        val audioViewModel = hiltViewModel<AudioViewModel>(
            viewModelStoreOwner = rememberParentBackStackEntry()
        )

        val downloadsPlaybackUiState by downloadsPlaybackViewModel.uiState.collectAsState()
        val audioUiState by audioViewModel.uiState.collectAsState()

        // Null when startIndex is outside the list, such as index 3 in a three-item list or any
        // index on an empty list. The item click then does nothing.
        val currentItem = downloadsPlaybackUiState.downloadedAudios.getOrNull(downloadsPlaybackUiState.startIndex)?.contentId

        // Attaches the destination of whatever the binder delivers to navController, with no type
        // check.
        ViewModelBinder(downloadsPlaybackViewModel) { it.destination.attach(navController) }

        DownloadsPlaybackContent(
            audioUiState = audioUiState,
            onBackClick = { navController.navigateUp() },
            onAudioEvent = audioViewModel::handleEvent,
            onItemClick = { currentItem?.let { downloadsPlaybackViewModel.handleEvent(ShowNarratorPicker(it)) } },
            onCloseDialog = { downloadsPlaybackViewModel.handleEvent(ChangeSpeedClicked) },
        )

        val context = LocalContext.current
        val isDarkTheme = LocalIsDarkTheme.current
        val downloadedAudios = downloadsPlaybackUiState.downloadedAudios
        // Hands the downloaded list to the shared player whenever the list changes.
        DisposableEffect(downloadedAudios) {
            // Only a change in downloadedAudios restarts this. The start index, player state,
            // context and theme are read as they were at that moment.
            audioViewModel.playDownloads(
                audios = downloadedAudios,
                startIndex = downloadsPlaybackUiState.startIndex,
                currentAudioState = audioUiState,
                context = context,
                isDarkTheme = isDarkTheme,
            )
            // Leaving the screen makes no call on audioViewModel.
            onDispose { }
        }
    }
}
