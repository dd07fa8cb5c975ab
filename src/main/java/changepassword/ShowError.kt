/*
 * Carries a ButtonLabel message as a PasswordStateHolder subtype, alongside NavigateTo.
 */
package changepassword

import app.shape.ButtonLabel

data class ShowError(val message: ButtonLabel): PasswordStateHolder()
