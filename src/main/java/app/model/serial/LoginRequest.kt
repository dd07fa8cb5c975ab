/*
 * Serializable email and password pair for a login request.
 */
package app.model.serial

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(val email: String, val password: String)
