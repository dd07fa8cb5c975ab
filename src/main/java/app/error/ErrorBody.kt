/*
 * Serializable error payload: status code, messages, cause text and optional string map.
 */
package app.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorBody(
    val statusCode: Int,
    val message: String,
    val localizedMessage: String?,
    val cause: String,
    val data: Map<String, String>? = null
)
