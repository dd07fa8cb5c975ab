package app.journey

/** Taps on the journey home that carry no data. */
data object UserProfileClicked : UiEvent()
data object BookmarkClicked : UiEvent()
data object ChangeModuleClicked : UiEvent()
data object GoToCurrentModule : UiEvent()
data object ContinueLessonClicked : UiEvent()
data object InProgressLessonClicked : UiEvent()
data object AudioModeClicked : UiEvent()
data object UnlockModuleClicked : UiEvent()
data object RetryClicked : UiEvent()
data object ContactSupportClicked : UiEvent()
data object DownloadsClicked : UiEvent()
data object CloudsDismissed : UiEvent()

/** Asks the screen to open the support contact. */
data object ContactSupportEffect : ScreenState()
