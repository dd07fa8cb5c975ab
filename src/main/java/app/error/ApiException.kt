package app.error

/**
 * An error answer of the API; [error] is the body the server sent under "error".
 */
class ApiException(val error: ErrorBody) : AppException(error.message, null, 0) {
    /** The HTTP status the server reported for this error. */
    val code: Int get() = error.statusCode
}
