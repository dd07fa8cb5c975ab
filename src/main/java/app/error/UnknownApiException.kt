package app.error

import app.network.ErrorCodes

/**
 * The message holds only the error code, and no cause is attached.
 */
class UnknownApiException(code: ErrorCodes, rawBody: String) :
    AppException("Unknown API error: $code", null)
