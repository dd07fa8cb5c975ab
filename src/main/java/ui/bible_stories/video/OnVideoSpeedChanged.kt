/*
 * Video event carrying the playback speed to switch to.
 */
package ui.bible_stories.video

import app.ui.util.PlaybackSpeed

data class OnVideoSpeedChanged(
    val speed: PlaybackSpeed,
) : VideoEvent()
