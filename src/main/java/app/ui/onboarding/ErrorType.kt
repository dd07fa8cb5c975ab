package app.ui.onboarding

/** Why the journal list failed to load. */
enum class ErrorType { Unknown }
