/*
 * A Compose route for the set-name screen. It gets a Hilt SetNameViewModel and binds its effects.
 * NavigateTo effects attach their destination to the current nav controller. Back presses are
 * swallowed. SetNameContent is rendered from the collected state, and its events go back to
 * handleEvent.
 */
package app.setname

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.auth.set_name.SetNameViewModel

class SetNameScreen(path: String) : StaticRoute(path), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current

        val viewModel: SetNameViewModel = hiltViewModel()
        ViewModelBinder(
            viewModel,
            effectHandler = { effect ->
                if (effect is NavigateTo) {
                    // Effects other than NavigateTo are ignored by this handler.
                    effect.destination.attach(navController)
                }
            }
        )

        BackHandler {
            // Prevent back navigation
        }

        // Collecting as Compose state makes each new uiState emission recompose the content.
        val uiState by viewModel.uiState.collectAsState()

        SetNameContent(uiState, viewModel::handleEvent)
    }

    companion object {
        /**
         * A single shared route instance under the path set-name.
         */
        val ROUTE = SetNameScreen("set-name")
    }
}
