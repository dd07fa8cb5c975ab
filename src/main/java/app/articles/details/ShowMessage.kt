/*
 * One-off event that the screen shows as a short toast.
 */
package app.articles.details

import app.shape.ButtonLabel

data class ShowMessage(val message: ButtonLabel) : BaseUiEvent()
