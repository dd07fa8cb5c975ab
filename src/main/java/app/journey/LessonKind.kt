package app.journey

/** What a journey node opens: a lesson or its chapter's summary. */
enum class LessonKind {
    Lesson,
    Summary,
}
