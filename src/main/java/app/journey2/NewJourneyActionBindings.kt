package app.journey2

import app.journey.BookmarkClicked
import app.journey.ChangeModuleClicked
import app.journey.UiEvent
import app.journey.UserProfileClicked

/** The journey toolbar's taps ([NewJourneyContent]): kind 4 the module picker, 5 the bookmarks, any other the profile. */
class NewJourneyActionBindings(private val onNavigate: (UiEvent) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = onNavigate(
        when (kind) {
            4 -> ChangeModuleClicked
            5 -> BookmarkClicked
            else -> UserProfileClicked
        }
    )
}
