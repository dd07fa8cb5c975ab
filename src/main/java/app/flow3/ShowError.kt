/*
 * Effect with an error label that the screen shows through FeedbackStore.
 */
package app.flow3

import app.shape.ButtonLabel

data class ShowError(
    val message: ButtonLabel
) : AbstractWelcomeListener()
