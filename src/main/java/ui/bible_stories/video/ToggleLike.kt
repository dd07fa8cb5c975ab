/*
 * Video event naming, by id, the video whose like should toggle.
 */
package ui.bible_stories.video

data class ToggleLike(
    val videoId: String,
) : VideoEvent()
