package app.model2

import kotlinx.serialization.Serializable

/**
 * The backend's envelope: the payload of every answer is under "data".
 */
@Serializable
data class ApiResponse<T>(val data: T)
