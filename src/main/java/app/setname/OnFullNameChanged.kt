/*
 * A data class holding a full-name string, built on ComposeScreenBase.
 */
package app.setname

data class OnFullNameChanged(val fullName: String) : ComposeScreenBase()
