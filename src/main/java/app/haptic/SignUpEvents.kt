package app.haptic

/** The sign-up screen's plain events (the ones with a value are the classes beside this file). */
object Submit : BaseHapticSettings()

object TogglePasswordVisibility : BaseHapticSettings()

object OpenPrivacy : BaseHapticSettings()

object OpenTerms : BaseHapticSettings()

object ToggleHint : BaseHapticSettings()
