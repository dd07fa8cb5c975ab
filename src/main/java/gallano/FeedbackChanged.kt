/*
 * A rate event that carries new feedback text as a data class.
 */
package gallano

data class FeedbackChanged(val feedback: String) : RateEventBase()
