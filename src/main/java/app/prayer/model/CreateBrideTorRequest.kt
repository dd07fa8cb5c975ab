/*
 * Request body holding one content string, serialized under a fixed qualified serial name.
 */
package app.prayer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.data.community.network.model.CreateBrideTorRequest")
data class CreateBrideTorRequest(
    val content: String
)
