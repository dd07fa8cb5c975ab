package app.ui.events

/** One row of the plan preview that the questionnaire shows: a chapter header or a lesson. */
interface ProfilePreviewItem
