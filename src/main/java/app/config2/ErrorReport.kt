package app.config2

import app.crash.GlobalErrorHandler
import app.result.ExceptionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Hands an expected error to the global error hook and records any other with Crashlytics. */
internal fun Throwable.report() {
    val error = GlobalErrorHandler.toResultFailure(this)
    if (error is ExceptionResult) {
        GlobalErrorHandler.handler?.invoke(error.cause)
    } else {
        FirebaseCrashlytics.getInstance().recordException(error.cause)
    }
}
