/*
 * Shows the Journal tab: a fixed card that invites the user to answer the daily question, then a
 * list whose contents depend on the view model's state. JournalScreen connects a Hilt view model
 * to navigation. ViewModelBinder handles its one-off effects, results from the entry menu become
 * events, and LoadEntries is sent once on first composition. JournalContent is stateless: it
 * renders the given state and turns every tap into an event for onEvent, and EntryRow draws one
 * entry. Paging is driven by the list itself, because composing the trailing item requests the
 * next page.
 */
package app.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.flow2.ViewModelBinder
import app.journal.model.JournalEntry
import app.navigation3.LocalNavController
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import com.lanrilio.ui.journal.JournalViewModel
import feedback.FeedbackStore
import journal.LoadDailyQuestion
import journal.LoadEntries
import journal.LoadNextPage
import journal.OnEntryChanged
import journal.OnFeatureClicked
import journal.menu.JournalEntryMenuDestination
import journalmenu.JournalEntryMenuAction
import widget.buttons.ButtonPrimary

/**
 * The Journal tab (its body is missing from the tree): the daily reflection question, which opens
 * it for writing, and the entries, newest first; an entry opens on a tap, its menu on the dots.
 */
@Composable
fun JournalScreen() {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so the same instance
    // is returned on every recomposition.
    val viewModel = hiltViewModel<JournalViewModel>()
    val navController = LocalNavController.current
    // A NavigateToNavigator effect attaches its navigator to this screen's NavController. A
    // ShowToast effect hands its config to FeedbackStore as the current state.
    ViewModelBinder(viewModel) { effect ->
        when (effect) {
            is NavigateToNavigator -> effect.navigator.attach(navController)
            is ShowToast -> FeedbackStore.setCurrentState(effect.toastConfig)
        }
    }
    // A deleted entry reloads the list; Edit opens the entry for editing, View as from the menu.
    JournalEntryMenuDestination.ObserveResult(navController) { (entry, action) ->
        when (action) {
            JournalEntryMenuAction.Delete -> viewModel.handleEvent(OnEntryChanged)
            // Any action other than Delete or Edit goes to the else branch and sends
            // OnEntryViewClicked with true. A tap on a row sends the same event with false.
            JournalEntryMenuAction.Edit -> viewModel.handleEvent(OnEntryEditClicked(entry))
            else -> viewModel.handleEvent(OnEntryViewClicked(entry, true))
        }
    }
    // Keyed on Unit, this runs once when the screen enters composition, not on every
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) { viewModel.handleEvent(LoadEntries) }
    // collectAsState turns the view model's state into Compose state, so each new state recomposes
    // JournalContent.
    JournalContent(viewModel.uiState.collectAsState().value, viewModel::handleEvent)
}

/**
 * Draws the tab from the given state. JournalSuccess shows the entries, JournalError2 shows retry
 * and support buttons, and any other state, JournalEmpty included, shows a spinner.
 */
@Composable
fun JournalContent(state: OnboardingActionBase, onEvent: (OnboardingStateBase) -> Unit) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    AppScaffold {
        Text(
            stringResource(R.string.journal_screen_title),
            style = typography.titleMedium,
            color = colors.foregroundPrimary,
            modifier = Modifier.padding(16.dp),
        )
        // weight(1f) gives the list the height left below the title. The question card is the
        // list's first item, so it scrolls together with the entries.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Column(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .background(colors.backgroundSecondary, RoundedCornerShape(16.dp))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(stringResource(R.string.journaling_popup_question), style = typography.bodyLarge, color = colors.foregroundPrimary)
                    Text(stringResource(R.string.journaling_popup_text), style = typography.bodyMedium, color = colors.foregroundSecondary)
                    // The card's button sends LoadDailyQuestion in every list state, so it also
                    // works while entries are loading or have failed.
                    ButtonPrimary(
                        text = ButtonLabel(R.string.journaling_prompt_select_cta),
                        onClick = { onEvent(LoadDailyQuestion) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            when (state) {
                is JournalSuccess -> {
                    // Entry ids are used as keys, so rows keep their identity when a new page is
                    // appended. LazyColumn throws if two entries share the same id.
                    items(state.entries, key = { it.id }) { entry -> EntryRow(entry, onEvent) }
                    // When more entries exist, an empty trailing item is added. Lazy lists only
                    // compose an item once it scrolls into view, so this item acts as the trigger
                    // for the next page.
                    if (state.hasMoreEntries) item {
                        // The effect is keyed on the entry count. For example, with 20 entries the
                        // trailer asks for a page; when 40 arrive the key changes and it asks
                        // again if the trailer is still composed. If a load adds nothing, the key
                        // stays the same and the effect does not fire again.
                        LaunchedEffect(state.entries.size) { onEvent(LoadNextPage) }
                    }
                }
                is JournalError2 -> item {
                    // Retry sends LoadEntries, the same event as the first load. The button's
                    // label is the error message string itself.
                    ButtonPrimary(
                        text = ButtonLabel(R.string.something_went_wrong_screen_message),
                        onClick = { onEvent(LoadEntries) },
                        modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    )
                    // The support button appears only when the error state sets
                    // shouldShowContactSupport, and it sends OnFeatureClicked.
                    if (state.shouldShowContactSupport) ButtonPrimary(
                        text = ButtonLabel(R.string.something_went_wrong_screen_contact_support),
                        onClick = { onEvent(OnFeatureClicked) },
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                    )
                }
                else -> item {
                    // Any state other than success or error shows a spinner below the question
                    // card.
                    CircularProgressIndicator(Modifier.padding(16.dp))
                }
            }
        }
    }
}

/**
 * Draws one entry as a card. Tapping the card opens the entry with the flag false, and the dots
 * button opens the entry's menu.
 */
@Composable
private fun EntryRow(entry: JournalEntry, onEvent: (OnboardingStateBase) -> Unit) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    // clickable sits between the background and the inner 12 dp padding, so the whole rounded card
    // reacts to taps. The outer 16 dp side margins do not.
    Row(
        Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(colors.backgroundSecondary, RoundedCornerShape(12.dp))
            .clickable { onEvent(OnEntryViewClicked(entry, false)) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts the row width that the dots button leaves, so long text wraps
        // instead of pushing the button out of the row.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(entry.question, style = typography.titleXXSmall, color = colors.foregroundPrimary)
            // The answer is cut off after three lines.
            Text(entry.answer, style = typography.bodyMedium, color = colors.foregroundSecondary, maxLines = 3)
        }
        // The IconButton handles its own taps, so pressing the dots sends OnEntryMenuClicked and
        // not the row's view event.
        IconButton(onClick = { onEvent(OnEntryMenuClicked(entry)) }) {
            Icon(painterResource(R.drawable.ic_horizontal_dots), contentDescription = null, tint = colors.foregroundSecondary)
        }
    }
}
