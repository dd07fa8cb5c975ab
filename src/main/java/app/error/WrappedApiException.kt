package app.error

/**
 * Wraps an API failure message with an optional underlying exception.
 */
class WrappedApiException(errorMessage: String, cause: Exception?) : AppException(
    errorMessage,
    cause
)
