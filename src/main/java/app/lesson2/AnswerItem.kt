/*
 * Holds one quiz answer choice, serialized under a fixed serial name that stays the same even if
 * the class is renamed.
 */
package app.lesson2

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.lesson.model.LessonState.QuizState.QuestionItem.AnswerItem")
@Immutable
data class AnswerItem(val answerId: String, val content: String) {
	companion object
}
