/*
 * Decodes an error's status code, message and cause; all three are required and non-null.
 */
package app.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetail(
    val statusCode: Int,
    val message: String,
    val cause: String
)
