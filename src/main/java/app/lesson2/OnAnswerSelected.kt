/*
 * Pairs a question id with a chosen answer id, sent as a Request.
 */
package app.lesson2

data class OnAnswerSelected(val questionId: String, val answerId: String) : Request
