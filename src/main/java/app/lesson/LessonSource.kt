package app.lesson

import kotlinx.serialization.Serializable

/** Where a lesson was opened from; [referer] names it in analytics. */
@Serializable
enum class LessonSource(val referer: String) {
    Home("home"),
    Highlight("highlight"),
    Notification("notification"),
    Onboarding("onboarding"),
    ;

    /** The same name, as the lesson routes' arguments carry it. */
    val value: String get() = referer
}
