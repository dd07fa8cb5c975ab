/*
 * Serializable request recording which experiment variation was assigned and when; @SerialName
 * fixes the name serialization uses for this class.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.data.network.request.ExperimentAssignmentRequest")
data class ExperimentAssignmentRequest(
    val experimentId: String,
    val variationId: String,
    val variationValue: String,
    val createdAt: String
)
