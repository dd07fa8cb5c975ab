/*
 * Navigation arguments for sign-in, holding an email that defaults to empty.
 */
package app.ui.compose2

import kotlinx.serialization.Serializable

@Serializable
data class SignInArgs(
    val email: String = "",
)
