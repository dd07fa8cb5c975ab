/*
 * Event that carries a User object to the view model.
 */
package app.flow3

import app.content.model.User

data class UserUpdated(val user: User) : AbstractWelcomeCallback()
