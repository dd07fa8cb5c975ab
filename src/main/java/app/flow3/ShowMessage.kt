/*
 * Success effect carrying the label and address; the screen shows only the label.
 */
package app.flow3

import app.shape.ButtonLabel

data class ShowMessage(
    val message: ButtonLabel,
    val newEmail: String
) : AbstractWelcomeListener()
