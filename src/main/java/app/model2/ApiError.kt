package app.model2

import kotlinx.serialization.Serializable

/**
 * An error payload of the backend; only its message is read.
 */
@Serializable
data class ApiError(val message: String)
