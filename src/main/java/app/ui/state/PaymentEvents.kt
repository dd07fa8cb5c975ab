package app.ui.state

/** Sent once when the paywall (v1) opens. */
data object InitEvent : StateListenerImpl()

/** Runs the paywall check again after an error. */
data object RetryClicked : StateListenerImpl()

data object LogoutClicked : StateListenerImpl()

data object PrivacyClicked : StateListenerImpl()

data object TermsClicked : StateListenerImpl()

data object ViewPlansClicked : StateListenerImpl()
