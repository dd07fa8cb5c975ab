package app.core.util

import timber.log.Timber

/** Debug log lines under a tag. */
object DLog {
    fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }
}
