/*
 * A message carrying the quiz question whose answer explanation was clicked.
 */
package app.lesson2

data class OnAnswerExplanationClicked(val question: QuestionItem) : Message2
