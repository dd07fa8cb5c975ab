package app.articles2

import app.mvi.NavEvent

/**
 * Navigation event whose destination is a NavigationAction.
 */
data class NavigateTo(val destination: NavigationAction) :
    NavEvent
