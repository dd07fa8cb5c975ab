package app.ui.composables

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import app.flow2.ViewModelBinder
import app.journal.confirmleave.JournalConfirmLeaveDialog
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute

import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.journal.entry.JournalEntryViewModel
import journalentry.BackButtonNavigateTo

class JournalEntryScreen(
    route: String,
    serializer: NavArgumentsSerializer<Args>,
)
    : TypedRoute<Args>(route, serializer),
        EntryContent {

    /**
     * Single shared route instance; its Args are encoded with the kotlinx serializer.
     */
    companion object {


        /**
         * Create an instance of JournalEntryScreen for the "journal_entry" route.
         *
         * @return An instance of JournalEntryScreen configured with the route "journal_entry".
         */
        val JournalEntryScreen: JournalEntryScreen = JournalEntryScreen(
            route = "journal_entry",
            serializer = KotlinSerializer(Args.serializer())
        )
    }

    /**
     * Renders the JournalEntry screen UI and wires its view model, navigation handling, and back-press behavior.
     *
     * @receiver NavBackStackEntry representing the current navigation entry for this screen.
     */
    @Composable
    override fun NavBackStackEntry.show() {
        val navigator = LocalNavController.current

        navigator.let {
            val viewModel: JournalEntryViewModel = hiltViewModel()

            // The keyboard controller can be null and is passed through to effects unchanged.
            LocalSoftwareKeyboardController.current.also { keyboardController ->
                ViewModelBinder(
                    viewModel = viewModel
                ) { effect ->
                    effect.handle(
                        keyboardController = keyboardController,
                        navigator = navigator
                    )
                }
            }

            val state by viewModel.uiState.collectAsState()
            val dispatch: DispatchEvent = viewModel::handleEvent

            // System back goes to the view model rather than popping, so it decides whether
            // leaving needs confirmation.
            BackHandler {
                viewModel.handleEvent(
                    BackButtonNavigateTo
                )
            }

            // The back stack is popped only when the confirm-leave dialog answers Leave (false).
            JournalConfirmLeaveDialog.journeyConfirmLeave.ObserveResult(navigator) { keepWriting ->
                if (!keepWriting) navigator.popBackStack()
            }

            // The UI gets state and dispatch only, never the view model itself.
            JournalEntryScreenUi.Content(
                uiState = state,
                dispatch = dispatch,
            )
        }
    }
}
