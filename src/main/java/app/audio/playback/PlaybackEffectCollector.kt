package app.audio.playback

/**
 * Emits the effect selected by [t] on the connection's event flow.
 */
suspend fun PlaybackConnection.emitEffect(t: Int, x: Float, y: Boolean) {
    // 0 emits Finished; 1 picks SkipBack or SkipForward by y; any other value picks Play or Pause
    // by y.
    when (t) {
        0 -> {
            emitAfterFirstSubscriber(events, Finished(x, y))
        }
        1 -> {
            val action = if (!y) {
                SkipBack(x)
            } else {
                SkipForward(x)
            }
            emitAfterFirstSubscriber(events, action)
        }
        else -> {
            val action = if (!y) {
                Play(x)
            } else {
                Pause(x)
            }
            emitAfterFirstSubscriber(events, action)
        }
    }
}
