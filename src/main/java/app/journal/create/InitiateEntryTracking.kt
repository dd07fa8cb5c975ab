package app.journal.create

import app.mvi.ModificationScope
import com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel
import data.prefs.get
import data.prefs.set

internal suspend fun ModificationScope<CreateJournalEntryViewModel, CreateJournalEntry>.initiateEntryTracking(
    viewModel: CreateJournalEntryViewModel,
) {
    val preferences = viewModel.appPreferences

    // The stored count is incremented before the checks below, so the first open yields 1.
    val openCount = preferences.createJournalEntryOpenCount.get() + 1
    val isQuestionListOpened = preferences.userOpenedQuestionsScreen.get()
    preferences.createJournalEntryOpenCount.set(openCount)

    // The second open shows the new-feature tooltip. The third shows the questions tooltip only if
    // that screen was never opened. Later opens show neither.
    val shouldShowNewFeatureTooltip = openCount == 2
    val shouldShowQuestionsTooltip = openCount == 3 && !isQuestionListOpened
    viewModel.analyticsTracker.trackEvent("journal_entry_initiated", "referer" to state.referer)

    modify {
        copy(
            showNewFeatureTooltip = shouldShowNewFeatureTooltip,
            showQuestionsFeatureTooltip = shouldShowQuestionsTooltip
        )
    }
}
