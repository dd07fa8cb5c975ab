package beldefen

/** The chapter summary was opened (tracked once per screen). */
data object ChapterOpened : ScreenState

/** Next page, or the completed screen from the last page. */
data object NextStep : ScreenState

data object PreviousStep : ScreenState

/** Closes the summary. */
data object Finish : ScreenState
