/*
 * Wraps the current string in a ChangePasswordViewModelBase subtype.
 */
package changepassword

data class OnCurrentPasswordChanged(val current: String): ChangePasswordViewModelBase()
