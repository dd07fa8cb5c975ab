/*
 * Command for lesson completion that carries a mode string, printed under the OnCompleted label.
 */
package app.lesson2

data class LessonCompleted(val mode: String) : Command {
    override fun toString(): String = "OnCompleted(mode=$mode)"
}
