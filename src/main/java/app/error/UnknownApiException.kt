/*
 * Exception whose message names the HTTP status code, with no cause.
 */
package app.error

import io.ktor.http.HttpStatusCode

class UnknownApiException(code: HttpStatusCode, rawBody: String) :
    AppException("Unknown API error: $code", null)
