package app.downloads.events

import app.mvi.UiEvent

/** Events of the downloads screen. */
sealed class ActionEvent : UiEvent

/** The downloads screen was opened: load the downloads. */
data object ScreenLoaded : ActionEvent()
