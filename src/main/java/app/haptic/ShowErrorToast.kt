/*
 * Wraps an error message given as a ButtonLabel in a BaseHapticFeedback value.
 */
package app.haptic

import app.shape.ButtonLabel

data class ShowErrorToast(
    val message: ButtonLabel
) : BaseHapticFeedback()
