package app.ui.navigation

import app.mvi.UiEvent

/** The user asked for the next category of Bible stories. */
data object CompletedBibleStoriesEvent : UiEvent
