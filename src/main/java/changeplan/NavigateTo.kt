/*
 * A screen event that carries a navigation callback.
 */
package changeplan

import app.navigation3.NavControllerCallback

internal data class NavigateTo(
  val navigator: NavControllerCallback,
) : ScreenBase()
