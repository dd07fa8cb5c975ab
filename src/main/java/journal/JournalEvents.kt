package journal

import app.ui.onboarding.OnboardingStateBase

// The journal tab's events that the tree lacks (JournalViewModel handles them).

/** Loads the first page of entries. */
data object LoadEntries : OnboardingStateBase()

/** Fetches the daily reflection question and opens it for writing. */
data object LoadDailyQuestion : OnboardingStateBase()

/** An entry was written, edited or deleted: the first page is loaded again. */
data object OnEntryChanged : OnboardingStateBase()

/** The list was scrolled to its end: the next page is appended. */
data object LoadNextPage : OnboardingStateBase()

/** Contact support was tapped on the error that follows repeated failed loads. */
data object OnFeatureClicked : OnboardingStateBase()
