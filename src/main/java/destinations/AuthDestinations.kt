package destinations

import app.auth.screens.ResetPasswordDestination

/** The account screens that other screens open by name. */
object AuthDestinations {
    val resetPassword: ResetPasswordDestination get() = ResetPasswordDestination.instance
}
