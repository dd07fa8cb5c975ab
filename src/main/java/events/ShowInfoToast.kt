/*
 * A UiAction subtype whose only payload, the toast message, is a ButtonLabel.
 */
package events

import app.shape.ButtonLabel

data class ShowInfoToast(
    val message: ButtonLabel,
) : UiAction()
