package app.highlights

import app.lesson.NavActionHandler
import app.mvi.NavEvent

/**
 * Navigation event that carries the handler for the destination to open.
 */
data class NavigateTo(val destination: NavActionHandler): NavEvent
