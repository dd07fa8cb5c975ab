package journal.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import json.appsJson
import app.journal.model.JournalEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult
import navigation.navigateBackWithResult
import ui.rememberNavigationActions

import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.journal.menu.JournalEntryMenuViewModel

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Route that takes a JournalEntry as its argument and returns that entry paired with the action
 * picked in the menu.
 */
class JournalEntryMenuDestination(
    name: String,
    serializer: NavArgumentsSerializer<JournalEntry>
) :
    TypedRoute<JournalEntry>(
        name = name,
        args = serializer
    ),
    EntryContent<JournalEntry>,
    WithResult<Pair<JournalEntry, JournalEntryMenuDialog.Action>> {

    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel = hiltViewModel<JournalEntryMenuViewModel>()
        val isLoading = viewModel.isLoading.collectAsState()
        // Holds the NavController from LocalNavController, not a journal entry. The result is sent
        // back through it.
        val entry = LocalNavController.current
        val args = getArgs(this)
        val navigationActions = rememberNavigationActions()

        // Keyed on Unit, so collection starts once and lasts while this entry is composed. Every
        // emitted action navigates back with the original args paired to it.
        LaunchedEffect(Unit) {
            viewModel.results.collect { action ->
                entry.navigateBackWithResult(args to action)
            }
        }
        JournalEntryMenuContent(
            visible = isLoading.value,
            onAction = { action ->
                viewModel.handle(action, entry, args, navigationActions)
            }
        )
    }

    /**
     * Must stay the inverse of encodeResult. Both use appsJson with the same Pair type.
     */
    override fun decodeResult(result: String): Pair<JournalEntry, JournalEntryMenuDialog.Action> {
        return appsJson.decodeFromString<Pair<JournalEntry, JournalEntryMenuDialog.Action>>(result)
    }

    override fun encodeResult(result: Pair<JournalEntry, JournalEntryMenuDialog.Action>): String {
        return appsJson.encodeToString(result)
    }

    // The caller's flag is ignored: the result is always delivered with `true`.
    override fun setResult(
        controller: NavController,
        result: Pair<JournalEntry, JournalEntryMenuDialog.Action>,
        dismiss: Boolean
    ) {
        super.setResult(controller, result, true)
    }

    companion object {
        /**
         * Shared instance. The route name is the lookup key, and its argument is serialized with
         * JournalEntry's serializer.
         */
        val destination = JournalEntryMenuDestination(
            "journal_entry_menu_dialog",
            KotlinSerializer(JournalEntry.serializer())
        )
    }
}
