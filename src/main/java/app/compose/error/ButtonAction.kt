/*
 * Pairs a button label with the click callback run when pressed.
 */
package app.compose.error

import app.shape.ButtonLabel

data class ButtonAction(val text: ButtonLabel, val action: () -> Unit)
