/*
 * Holds a newly entered email address as a BaseHapticSettings value.
 */
package app.haptic

data class EmailChanged(val email: String) : BaseHapticSettings()
