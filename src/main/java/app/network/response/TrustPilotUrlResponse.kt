/*
 * Serializable response that wraps a single URL string.
 */
package app.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.data.network.response.TrustPilotUrlResponse")
data class TrustPilotUrlResponse(
    val url: String
)
