package changepassword

/**
 * Effect that the change-password screen's handler turns into a navigate call to the destination route.
 */
data class NavigateTo(val destination: String): PasswordStateHolder()
