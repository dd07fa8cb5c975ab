/*
 * UI event holding a callback to run against the navigation controller.
 */
package ui.bible_stories.video

import app.navigation3.NavControllerCallback

data class NavigateTo(
    val destination: NavControllerCallback,
) : VideoUiEvent()
