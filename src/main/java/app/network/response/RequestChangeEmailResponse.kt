package app.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id is a non-null String with no default, so a missing id fails decoding.
 * Explicit serial name stays fixed even if this class moves or is renamed.
 */
@Serializable
@SerialName("com.lanrilio.data.network.response.RequestChangeEmailResponse")
data class RequestChangeEmailResponse(
    val emailChangeRequestId: String
)
