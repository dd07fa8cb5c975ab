package app.ui.onboarding

/** The journal list before its first page has arrived (also set when a load starts). */
data object JournalEmpty : OnboardingActionBase()
