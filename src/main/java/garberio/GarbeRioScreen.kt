/*
 * Binds GarbeRioContent to a GarbeRioViewModel and the navigation controller for one navigation
 * route. Selecting an entry calls the view model. Each value emitted on its action flow pops the
 * back stack. The info icon opens the description destination for the tapped entry.
 */
package garberio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import garnovio.GarbeRioDescriptionDestination

import com.lanrilio.ui.bible.version.GarbeRioViewModel

class GarbeRioScreen(route: String) : StaticRoute(route), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel: GarbeRioViewModel = hiltViewModel()
        val selectedVersion by viewModel.selectedGarbeRio.collectAsState()
        val navController = LocalNavController.current

        // Handle navigation effects
        LaunchedEffect(Unit) {
            viewModel.action.collect { navController.popBackStack() }
        }

        GarbeRioContent(
            selectedVersion = selectedVersion,
            onVersionClick = { version -> viewModel.selectGarbeRio(version) },
            onVersionInfoClick = { version -> GarbeRioDescriptionDestination.instance.navigate(navController, version) }
        )
    }

    companion object {
        @JvmField
        val Default = GarbeRioScreen("bible-version")
    }
}
