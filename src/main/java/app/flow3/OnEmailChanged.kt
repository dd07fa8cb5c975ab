/*
 * Event carrying the new address text typed by the user.
 */
package app.flow3

data class OnEmailChanged(val email: String) : AbstractWelcomeCallback()
