/*
 * Store action carrying the new playback speed as a PlaybackResources value.
 */
package app.audio.playback

data class PlaybackSpeedChanged(val speed: PlaybackResources) : PlaybackAction()
