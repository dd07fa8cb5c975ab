/*
 * Effect carrying a ButtonLabel message to show as an error.
 */
package app.ui.state

import app.shape.ButtonLabel

data class ShowError(val message: ButtonLabel) : StateListenerBase()
