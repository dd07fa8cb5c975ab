/*
 * Screen state that carries an error title as a ButtonLabel.
 */
package app.journey

import app.shape.ButtonLabel

data class ShowError(val title: ButtonLabel) : ScreenState()
