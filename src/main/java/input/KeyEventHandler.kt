package input

import android.os.SystemClock

/**
 * Exits on a second key press that comes within [EXIT_WINDOW_MS] of the previous one; a single
 * press only arms it. [initialize] starts with nothing armed.
 */
class KeyEventHandler {
    private var lastPressAt = 0L

    fun initialize() {
        lastPressAt = 0L
    }

    fun handleKeyDown(onExit: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastPressAt != 0L && now - lastPressAt <= EXIT_WINDOW_MS) {
            lastPressAt = 0L
            onExit()
        } else {
            lastPressAt = now
        }
    }

    private companion object {
        const val EXIT_WINDOW_MS = 2000L
    }
}
