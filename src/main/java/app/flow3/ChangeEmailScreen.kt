package app.flow3

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.flow2.attachListener
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.payment.ChapterNodeType
import app.prayer.DispatchingThunk
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel

/**
 * Serves the "change-email" route and resolves its view model through Hilt.
 */
object ChangeEmailScreen : StaticRoute("change-email"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val viewModel: ChangeEmailViewModel = hiltViewModel()
        val context = LocalContext.current
        val state by viewModel.uiState.collectAsState()
        // Runs on every recomposition, so the listener gets the current navController and context.
        viewModel.attachListener(ChapterNodeType(navController, context))
        // Back presses go to the view model instead of popping the stack directly.
        BackHandler(onBack = DispatchingThunk(viewModel))
        // The cast assumes uiState only holds ChangeEmailState; any other state throws.
        ChangeEmailContent(state as ChangeEmailState, viewModel::handleEvent)
    }
}
