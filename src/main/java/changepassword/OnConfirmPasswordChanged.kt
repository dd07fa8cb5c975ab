/*
 * Wraps the confirm string in a ChangePasswordViewModelBase subtype.
 */
package changepassword

data class OnConfirmPasswordChanged(val confirm: String): ChangePasswordViewModelBase()
