package contract

import app.coroutines.SettingsEvent

/** Reads the stored and system notification settings and the cancel-flow flag. */
object LoadSettingsEvent : SettingsEvent()

/** Opens the widget gallery. */
object NavigateToModulesEvent : SettingsEvent()

object ChangeThemeEvent : SettingsEvent()

object ChangePasswordEvent : SettingsEvent()

object ChangeEmailEvent : SettingsEvent()

object ChangeFullNameEvent : SettingsEvent()

object DeleteAccountEvent : SettingsEvent()

object LogoutEvent : SettingsEvent()

object ManageSubscriptionEvent : SettingsEvent()
