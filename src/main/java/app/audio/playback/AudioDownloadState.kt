package app.audio.playback

/** Whether the current audio is stored for offline listening. */
enum class AudioDownloadState { Initial, Loading, Downloaded }
