/*
 * Serializable wrapper that nests an ErrorBody under an error field.
 */
package app.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorData(val error: ErrorBody)
