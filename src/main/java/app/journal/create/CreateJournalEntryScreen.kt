package app.journal.create

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.core.navigation.KotlinSerializer
import app.journal.confirmleave.JournalConfirmLeaveDialog
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import navigation.handleEffect
import app.ui.components.JournalPromptsScreen
import utils.bindEffects

/**
 * Route key and serializer together decode the screen's typed arguments from the back stack entry.
 */
object CreateJournalEntryScreen : TypedRoute<Args>(
	route = "create_journal_entry", serializer = KotlinSerializer(Args.serializer())
), EntryContent {
	@Composable
	override fun NavBackStackEntry.show() {
		val navController = LocalNavController.current
		val viewModel = hiltViewModel<CreateJournalEntryViewModel>()
		val uiState by viewModel.uiState.collectAsState()

		viewModel.bindEffects { effect ->
			navController.handleEffect(effect)
		}

		JournalPromptsScreen.observeResult(navController) { result ->
			viewModel.clearSaveFlag(result)
		}

		// Observe confirm leave dialog result
		JournalConfirmLeaveDialog.observeResult(navController) {
			// A result from the confirm-leave dialog means leaving was confirmed, so this screen
			// is popped.
			navController.popBackStack()
		}

		// Handle back button press
		BackHandler {
			// System back is intercepted and sent to the view model instead of popping the screen
			// directly.
			viewModel.navigateBackFromCreate()
		}
		CreateJournalEntryScreenContent(args(this).data, uiState, viewModel::handleEvent)
	}
}
