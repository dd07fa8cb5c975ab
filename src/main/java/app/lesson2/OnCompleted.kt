/*
 * A completion event, with the mode given as a plain string.
 */
package app.lesson2

data class OnCompleted(val mode: String) : Event
