package app.logging

import android.util.Log

/**
 * Log levels of [Logger], each with the android.util.Log priority it is written at.
 */
enum class LogPriority(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
}
