/*
 * Holds newly entered password text as a BaseHapticSettings value.
 */
package app.haptic

data class PasswordChanged(val password: String) : BaseHapticSettings()
