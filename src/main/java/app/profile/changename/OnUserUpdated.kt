/*
 * Module-internal NameChangeBase event that carries a full name string.
 */
package app.profile.changename

internal data class  OnUserUpdated(val fullName: String): NameChangeBase()
