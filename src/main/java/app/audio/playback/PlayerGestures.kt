package app.audio.playback

/** Tap on the player: play or pause. */
data object TapEvent : PlaybackAction()

/** Long press on the player: play or pause. */
data object LongPressEvent : PlaybackAction()

/** Swipe on the player: play or pause, and the user has interacted. */
data object SwipeEvent : PlaybackAction()
