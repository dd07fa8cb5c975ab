package changepassword

import app.navigation2.ScreenNavAction

/**
 * Effect that the change-password screen's handler turns into a navigate call to destination.
 */
data class NavigateTo(val destination: ScreenNavAction): PasswordStateHolder()
