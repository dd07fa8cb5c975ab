package app.password

import app.mvi.UiEvent

/** Events of the set-password screen. */
abstract class SetPasswordEvent : UiEvent

/** The user asked to save the new password. */
object SubmitEvent : SetPasswordEvent()
