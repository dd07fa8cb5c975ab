/*
 * Turns an effect code plus two values into one playback action and passes it to
 * emitAfterFirstSubscriber on the connection's events.
 */
package app.audio.playback

import app.util.emitAfterFirstSubscriber

/**
 * Emits the effect selected by [t] on the connection's event flow.
 */
suspend fun PlaybackConnection.emitEffect(t: Int, x: Float, y: Boolean) {
    // Code 0 yields Finished(x, y); code 1 yields SkipForward if y, else SkipBack; any other code
    // yields Pause if y, else Play.
    when (t) {
        0 -> {
            events.emitAfterFirstSubscriber(Finished(x, y))
        }
        1 -> {
            val action = if (!y) {
                SkipBack(x)
            } else {
                SkipForward(x)
            }
            events.emitAfterFirstSubscriber(action)
        }
        else -> {
            val action = if (!y) {
                Play(x)
            } else {
                Pause(x)
            }
            events.emitAfterFirstSubscriber(action)
        }
    }
}
