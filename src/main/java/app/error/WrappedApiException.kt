/*
 * Open exception passing its message and optional cause to AppException.
 */
package app.error

open class WrappedApiException(errorMessage: String, cause: Exception?) : AppException(
    errorMessage,
    cause
)
