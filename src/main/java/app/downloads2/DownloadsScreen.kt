package app.downloads2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.audio.AudioViewModel
import effects.CollectEffect
import mvi.BindViewModel
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import navigation.rememberParentBackStackEntry

object DownloadsScreen : StaticRoute(ROUTE), EntryContent {
    const val ROUTE = "downloads"

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val downloadsViewModel = hiltViewModel<DownloadsViewModel>()
        // Scoped to the parent entry, so screens under that parent share this AudioViewModel.
        val audioViewModel = hiltViewModel<AudioViewModel>(
            viewModelStoreOwner = rememberParentBackStackEntry()
        )

        val downloadsUiState by downloadsViewModel.uiState.collectAsState()

        downloadsViewModel.BindViewModel(onNavigate = navController::navigate)
        // Audio effects are collected and discarded here while this screen is shown.
        audioViewModel.uiEffect.CollectEffect(null, null) { }
        // Each result is handled with the current downloads state and the shared audio view model.
        downloadsNavigation.BindNavigation(navController) { result ->
            downloadsViewModel.onNavigationResult(result, downloadsUiState, audioViewModel)
        }

        DownloadsContent(downloadsUiState, downloadsViewModel::handleEvent)
    }
}
