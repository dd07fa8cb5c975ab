/*
 * Sign-up payload. quizAnswers defaults to null, so it may be omitted.
 */
package app.model.serial

import kotlinx.serialization.Serializable

@Serializable
data class SignUpRequest(
    val email: String,
    val password: String,
    val fullName: String,
    val quizAnswers: InAppQuizAnswersRequest? = null,
)
