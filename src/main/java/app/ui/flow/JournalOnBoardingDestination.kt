/*
 * Binds the static route "journal_onboarding" to a screen that gets its Hilt view model, starts a
 * question fetch and marks onboarding done once, then shows whatever question the model holds.
 */
package app.ui.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.ui.journal.onboarding.JournalOnBoardingViewModel
import app.navigation3.EntryContent
import app.navigation3.StaticRoute

class JournalOnBoardingDestination(path: String) : StaticRoute(path), EntryContent {

    companion object {
        @JvmField
        val instance = JournalOnBoardingDestination("journal_onboarding")
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val onBoardingViewModel = hiltViewModel<JournalOnBoardingViewModel>()

        // Keyed on Unit, so recompositions don't refetch or mark completion again; the block runs
        // again only if the entry re-enters composition.
        LaunchedEffect(Unit) {
            onBoardingViewModel.fetchRandomQuestion()
            // Once shown, the journal tab no longer opens the onboarding.
            onBoardingViewModel.markAsCompleted()
        }

        // Reading the state's value here makes the content recompose when the fetched question
        // arrives.
        val randomQuestion = onBoardingViewModel.randomQuestion.collectAsState().value
        JournalOnBoardingContent(randomQuestion)
    }
}
