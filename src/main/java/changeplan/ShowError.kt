/*
 * A screen event that carries the label of an error message.
 */
package changeplan

import app.shape.ButtonLabel

internal data class ShowError(val message: ButtonLabel) : ScreenBase()
