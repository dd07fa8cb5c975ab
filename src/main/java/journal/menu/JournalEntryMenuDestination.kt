package journal.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import app.analytics.rememberAnalyticsTracker
import app.core.JsonConfigs
import feedback.FeedbackStore
import journalmenu.DeleteEntry
import journalmenu.JournalEntryMenuAction
import app.journal.model.JournalEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult

import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.journal.menu.JournalEntryMenuViewModel

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Route that takes a JournalEntry as its argument and returns that entry paired with the action
 * picked in the menu.
 */
object JournalEntryMenuDestination :
    TypedRoute<JournalEntry>(
        route = "journal_entry_menu_dialog",
        serializer = KotlinSerializer(JournalEntry.serializer())
    ),
    EntryContent,
    WithResult<Pair<JournalEntry, JournalEntryMenuAction>> {

    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel = hiltViewModel<JournalEntryMenuViewModel>()
        val isLoading = viewModel.isLoading.collectAsState()
        // The result is sent back through this NavController.
        val navController = LocalNavController.current
        val args = getArgs(this)
        val analytics = rememberAnalyticsTracker()

        // Keyed on Unit, so collection starts once and lasts while this entry is composed.
        LaunchedEffect(Unit) {
            viewModel.action.collect { event ->
                when (event) {
                    is ShowError -> FeedbackStore.showError(event.message)
                    is ShowMessage -> FeedbackStore.showInfo(event.message, null)
                    is DeleteEntry -> setResult(navController, args to JournalEntryMenuAction.Delete, true)
                }
            }
        }
        JournalEntryMenuContent(
            visible = isLoading.value,
            onAction = { action ->
                // View and Edit go back at once; Delete goes back once the entry is deleted.
                if (action == JournalEntryMenuAction.Delete) {
                    // The delete is tracked before the entry is removed.
                    analytics.track("journal_entry_delete", null)
                    viewModel.deleteEntry(args)
                } else {
                    setResult(navController, args to action, true)
                }
            }
        )
    }

    /**
     * Must stay the inverse of encodeResult. Both use the same Json with the same Pair type.
     */
    override fun decodeResult(serialized: String): Pair<JournalEntry, JournalEntryMenuAction> {
        return JsonConfigs.defaultJson.decodeFromString<Pair<JournalEntry, JournalEntryMenuAction>>(serialized)
    }

    override fun encodeResult(result: Pair<JournalEntry, JournalEntryMenuAction>): String {
        return JsonConfigs.defaultJson.encodeToString(result)
    }

    // The caller's flag is ignored: the result is always delivered with `true`.
    fun setResult(
        controller: NavController,
        result: Pair<JournalEntry, JournalEntryMenuAction>,
        dismiss: Boolean
    ) {
        navigateBackWithResult(controller, result, true)
    }
}
