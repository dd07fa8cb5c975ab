/*
 * Signal that carries the narrator to switch to.
 */
package app.lesson2

import app.content.model.Narrator

data class ChangeNarrator(val narrator: Narrator) : Signal
