/*
 * UI event that carries a User value after an update.
 */
package app.journey

import app.content.model.User

data class UserUpdated(val user: User) : UiEvent()
