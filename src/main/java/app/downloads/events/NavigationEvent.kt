package app.downloads.events

import app.mvi.NavEvent

/** Effects of the downloads screen. */
sealed class NavigationEvent : NavEvent
