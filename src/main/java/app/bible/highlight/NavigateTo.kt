/*
 * A NavEvent that hands a NavControllerCallback to whatever handles it.
 */
package app.bible.highlight

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

data class NavigateTo(val navigator: NavControllerCallback) : NavEvent
