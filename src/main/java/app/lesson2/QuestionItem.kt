/*
 * Serializable, immutable quiz question with its answer choices; correctAnswerId, selectedAnswerId
 * and comment are nullable, so each may be absent.
 */
package app.lesson2

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class QuestionItem(
	val questionId: String,
	val correctAnswerId: String?,
	val selectedAnswerId: String?,
	val content: String,
	val comment: String?,
	val explanation: String,
	val answers: List<AnswerItem>,
) {
	companion object
}
