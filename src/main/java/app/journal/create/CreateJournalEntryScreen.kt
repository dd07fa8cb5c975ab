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
import com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel
import journalcreate.OnBackClicked
import app.ui.components.JournalPromptsScreen
import app.flow2.ViewModelBinder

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

		ViewModelBinder(viewModel) { effect ->
			navController.handleEffect(effect)
		}

		JournalPromptsScreen.route.ObserveResult(navController) { result ->
			viewModel.handleEvent(OnPromptChanged(result))
		}

		// Observe confirm leave dialog result
		JournalConfirmLeaveDialog.journeyConfirmLeave.ObserveResult(navController) { keepWriting ->
			// Leave (false) pops this screen; Keep writing (true) stays.
			if (!keepWriting) navController.popBackStack()
		}

		// Handle back button press
		BackHandler {
			// System back is intercepted and sent to the view model instead of popping the screen
			// directly.
			viewModel.handleEvent(OnBackClicked)
		}
		CreateJournalEntryScreenContent(getArgs(this).initialQuestion, uiState, viewModel::handleEvent)
	}
}
