/*
 * A NavigationBase value whose destination is a NavControllerCallback.
 */
package app.navigation4

import app.navigation3.NavControllerCallback

data class NavigationEffect(
    val destination: NavControllerCallback
) : NavigationBase()
