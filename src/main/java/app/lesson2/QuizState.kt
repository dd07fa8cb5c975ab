/*
 * The quiz activity state: its questions, the current question and page, the total pages and
 * completion; its key defaults to "quiz".
 */
package app.lesson2

data class QuizState(
    val activityId: String,
    val questions: List<QuestionItem>,
    val currentQuestionIndex: Int,
    val currentPage: Int,
    val totalPages: Int,
    val isCompleted: Boolean,
    override val key: String = "quiz",
) : Keyed
