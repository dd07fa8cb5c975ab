/*
 * Request body pairing a journal answer with the question it answers.
 */
package app.model.serial

import kotlinx.serialization.Serializable

@Serializable
data class CreateJournalRequest(val questionId: String, val answer: String)
