package app.crash

import app.result.ErrorResult
import app.result.ExceptionResult
import app.result.ResultFailure
import errors.NoInternetException
import io.ktor.client.plugins.ResponseException
import java.io.IOException

/**
 * The process-wide hook for errors the app expects (no connection, an error answer of the API):
 * the Application sets it at start; while it is null such errors are dropped. Every other error
 * is recorded with Crashlytics by its catcher.
 */
object GlobalErrorHandler {
    @JvmStatic
    var handler: ((Throwable) -> Unit)? = null

    /** Expected errors become an [ExceptionResult], all others an [ErrorResult]. */
    @JvmStatic
    fun toResultFailure(throwable: Throwable): ResultFailure = when (throwable) {
        is IOException, is ResponseException, is NoInternetException -> ExceptionResult(throwable)
        else -> ErrorResult(throwable)
    }
}
