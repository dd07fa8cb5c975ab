package app.lesson2

/** Submits the quiz and moves the lesson to its next activity. */
data object OnQuizCompleted : Request
