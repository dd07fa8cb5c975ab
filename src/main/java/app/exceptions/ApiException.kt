package app.exceptions

/**
 * An error answer of the backend, as the shared (Koin) client reports it: only its message is kept.
 */
class ApiException(message: String) : Exception(message)
