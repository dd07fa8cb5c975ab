/*
 * NameChangeBase event that carries a full name string.
 */
package app.profile.changename

data class OnFullNameChanged(val fullName: String): NameChangeBase()
