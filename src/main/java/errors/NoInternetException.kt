package errors

import app.error.WrappedApiException

/** A request that could not reach the server (a [WrappedApiException], as the clients' network errors are). */
class NoInternetException(cause: Exception? = null) : WrappedApiException("No internet connection", cause)
