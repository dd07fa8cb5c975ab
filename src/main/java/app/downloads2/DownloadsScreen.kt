/*
 * Lists downloads and handles their deletion. When the delete dialog returns, the chosen ids are
 * removed from the shared player and then passed to DownloadsViewModel. Its navigation requests go
 * to the nav controller.
 */
package app.downloads2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.audio.AudioViewModel
import app.downloads.events.DeleteMedias
import app.downloads.events.Success
import app.downloads.events.NavigateTo
import app.audio.playback.RemoveMediaItem
import app.flow2.ViewModelBinder
import app.ui.compose.collectAsEffect
import com.lanrilio.ui.profile.downloads.DownloadsViewModel
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.navigation3.rememberParentBackStackEntry

object DownloadsScreen : StaticRoute(DownloadsScreen.ROUTE), EntryContent {
    const val ROUTE = "downloads"

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val downloadsViewModel = hiltViewModel<DownloadsViewModel>()
        val audioViewModel = hiltViewModel<AudioViewModel>(
            viewModelStoreOwner = rememberParentBackStackEntry()
        )

        val downloadsUiState by downloadsViewModel.uiState.collectAsState()

        // Only NavigateTo values are acted on, and anything else is dropped.
        ViewModelBinder(downloadsViewModel) { if (it is NavigateTo) it.destination.attach(navController) }
        audioViewModel.uiEffect.collectAsEffect { }
        DeleteDownloadDialog.instance.ObserveResult(navController) { result ->
            val ids = result.orEmpty()
            // Player removals come first. A result of [a, b] gives two RemoveMediaItem events,
            // then one DeleteMedias, which is sent only in a Success state.
            ids.forEach { audioViewModel.handleEvent(RemoveMediaItem(it)) }
            (downloadsUiState as? Success)?.let { downloadsViewModel.handleEvent(DeleteMedias(it.downloads, ids)) }
        }

        DownloadsContent(downloadsUiState, downloadsViewModel::handleEvent)
    }
}
