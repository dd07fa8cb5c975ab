/*
 * Destination data class holding one NavControllerCallback, compared by value.
 */
package app.payment.expired

import app.navigation3.NavControllerCallback

data class NavigateTo(val destination: NavControllerCallback) : BaseNavDestination()
