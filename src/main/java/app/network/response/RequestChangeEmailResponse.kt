package app.network.response

import kotlinx.serialization.Serializable

/**
 * The id is a non-null String with no default, so a missing id fails decoding.
 */
@Serializable
data class RequestChangeEmailResponse(
    val emailChangeRequestId: String
)
