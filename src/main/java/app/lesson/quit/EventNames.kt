package app.lesson.quit

/** Analytics event names that the quit-question dialog logs. */
internal object EventNames {
    const val QuizWebviewOpen = "quiz_webview_open"
    const val ModuleLinkError = "module_link_error"
}
