/*
 * Expects the error details nested under an "error" key rather than at the top level.
 */
package app.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: ErrorDetail
)
