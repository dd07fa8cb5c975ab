/*
 * Event carrying a ButtonLabel message that the menu destination shows as information.
 */
package journal.menu

import app.shape.ButtonLabel

data class ShowMessage(val message: ButtonLabel): ClickHandler()
