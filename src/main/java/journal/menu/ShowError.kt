/*
 * Event carrying a ButtonLabel message that the menu destination shows as an error.
 */
package journal.menu

import app.shape.ButtonLabel

data class ShowError(val message: ButtonLabel): ClickHandler()
