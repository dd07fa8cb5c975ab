/*
 * Event carrying an error label for the screen to show.
 */
package app.payment2

import app.shape.ButtonLabel

data class ShowError(val message: ButtonLabel) : BaseEvent()
