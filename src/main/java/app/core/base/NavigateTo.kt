/*
 * Internal listener event wrapping a navigation destination callback.
 */
package app.core.base

import app.navigation3.NavControllerCallback

internal data class NavigateTo(
    val destination: NavControllerCallback,
) : BaseListener()
