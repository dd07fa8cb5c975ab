package logging

import app.mvi.MviLogger
import timber.log.Timber

/** Writes MVI log lines to Timber, tagged with the owner's class name. */
class DefaultMviLogger : MviLogger {
    override fun log(owner: Any, message: () -> String) {
        if (Timber.treeCount > 0) Timber.tag(owner::class.java.simpleName).d(message())
    }
}
