package app.audio.playback

/** The player's state as the screens react to it. */
enum class PrayerEffectKey { IDLE, BUFFERING, READY, ENDED }
