/*
 * Decodes a body with one required token string, which has no default, so a missing token fails
 * decoding.
 */
package app.network.response

import kotlinx.serialization.Serializable

@Serializable
data class AnonymousTokenResponse(
    val token: String,
)
