package app.auth.screens

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation3.ArgRoute

/** The password reset screen; it opens with the e-mail typed on the sign-in screen (arg_email). */
class ResetPasswordDestination : ArgRoute(
    "reset-password?$ARG_EMAIL={$ARG_EMAIL}",
    listOf(navArgument(ARG_EMAIL) { type = NavType.StringType; defaultValue = "" }),
) {
    companion object {
        const val ARG_EMAIL = "arg_email"

        val instance = ResetPasswordDestination()
    }
}
