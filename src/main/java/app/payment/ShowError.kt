/*
 * Effect that shows its message as an error through FeedbackStore.
 */
package app.payment

import app.shape.ButtonLabel

data class ShowError(
    val message: ButtonLabel,
) : PaywallSideEffect()
