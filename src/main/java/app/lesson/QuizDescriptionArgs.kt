/*
 * Serializable navigation arguments wrapping one quiz question under a fixed serial name; toString
 * prints them as Args.
 */
package app.lesson

import app.lesson2.QuestionItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.lesson.QuizDescriptionScreen.Args")
data class QuizDescriptionArgs(
    val question: QuestionItem,
) {
    override fun toString(): String = "Args(question=$question)"
}
