package app.logging

import timber.log.Timber

/**
 * Logging of the shared (Koin) modules, written through Timber; the message is built only when
 * logged.
 */
object Logger {
    fun log(priority: LogPriority, message: () -> String) {
        Timber.log(priority.priority, message())
    }
}
