package app.articles2

import app.mvi.NavEvent

/**
 * Navigation event whose destination is a JournalEntryListState.
 */
data class NavigateTo(val destination: JournalEntryListState) :
    NavEvent
