/*
 * A FeedbackAction subtype that carries the feedback text as a plain string.
 */
package events

data class FeedbackChanged(
    val feedback: String,
) : FeedbackAction()
