/*
 * Decodes the access and refresh token pair; decoding fails if either one is missing.
 */
package app.network.response

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val accessToken: String,
    val refreshToken: String
)
