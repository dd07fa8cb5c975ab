/*
 * Holds an updated User as a BaseHapticSettings value.
 */
package app.haptic

import app.content.model.User

data class UserUpdated(val user: User) : BaseHapticSettings()
