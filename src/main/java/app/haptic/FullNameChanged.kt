/*
 * Holds newly entered full-name text as a BaseHapticSettings value.
 */
package app.haptic

data class FullNameChanged(val fullName: String) : BaseHapticSettings()
