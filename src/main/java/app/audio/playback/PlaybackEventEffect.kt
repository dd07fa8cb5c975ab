package app.audio.playback

/** Posted to the screen for each playback event. */
data object PlaybackEventEffect : ServiceEntryPoint
