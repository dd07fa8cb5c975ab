package app.playback

/** An audio-focus change that the system reports, as PlaybackFocusManager reads it. */
enum class FocusChange { GAIN, TEMPORARY_LOSS, PERMANENT_LOSS }

/** Playback resumed or paused. */
enum class PlaybackEvent { RESUME, PAUSE }

/** What PlaybackFocusManager asks of the audio manager: to request audio focus or to abandon it. */
enum class FocusRequest { REQUEST, ABANDON }
