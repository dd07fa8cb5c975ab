/*
 * Runs when entry creation starts: it raises a persisted open counter, logs an analytics event
 * with the state's referer, and sets both tooltip flags in state from the new count.
 */
package app.journal.create

import app.mvi.ModificationScope
import com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel
import data.prefs.read
import data.prefs.write
import journalcreate.CreateJournalEffectBase
import journalcreate.CreateJournalEventBase

internal suspend fun ModificationScope<CreateJournalEntryState, CreateJournalEventBase, CreateJournalEffectBase>.initiateEntryTracking(
    viewModel: CreateJournalEntryViewModel,
) {
    val preferences = viewModel.appPreferences

    // The count includes this opening, so a stored 2 becomes 3 here.
    val openCount = preferences.createJournalEntryOpenCount.read() + 1
    val isQuestionListOpened = preferences.userOpenedQuestionsScreen.read()
    preferences.createJournalEntryOpenCount.write(openCount)

    // Each tooltip appears on just one opening: the second, or the third if the questions list has
    // not been opened.
    val shouldShowNewFeatureTooltip = openCount == 2
    val shouldShowQuestionsTooltip = openCount == 3 && !isQuestionListOpened
    viewModel.analyticsTracker.trackEvent("journal_entry_initiated", mapOf("referer" to state.referer))

    modify {
        copy(
            shouldShowNewQuestionTooltip = shouldShowNewFeatureTooltip,
            shouldShowMoreQuestionTooltip = shouldShowQuestionsTooltip
        )
    }
}
