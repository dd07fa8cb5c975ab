/*
 * Wraps the new string in a ChangePasswordViewModelBase subtype.
 */
package changepassword

data class OnNewPasswordChanged(val new: String): ChangePasswordViewModelBase()
