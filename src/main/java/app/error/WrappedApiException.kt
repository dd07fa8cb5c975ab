package app.error

/**
 * Wraps an API failure message with an optional underlying exception.
 */
class WrappedApiException(message: String, cause: Exception?) : AppException(
    message,
    cause
)
