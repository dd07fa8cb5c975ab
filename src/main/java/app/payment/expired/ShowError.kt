/*
 * Destination carrying a ButtonLabel as its message, compared by value.
 */
package app.payment.expired

import app.shape.ButtonLabel

data class ShowError(val message: ButtonLabel) : BaseNavDestination()
