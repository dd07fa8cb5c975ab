package errors

import app.error.AppException

/** A request that could not reach the server. */
class NoInternetException(cause: Throwable? = null) : AppException("No internet connection", cause)
