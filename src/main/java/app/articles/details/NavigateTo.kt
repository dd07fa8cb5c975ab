/*
 * One-off event asking the screen to attach a navigation action.
 */
package app.articles.details

import app.articles2.NavigationAction

data class NavigateTo(val destination: NavigationAction) : BaseUiEvent()
