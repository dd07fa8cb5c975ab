/*
 * Wraps one serializable payload of any type under a data field.
 */
package response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.data.network.model.base.ResponseData")
data class ResponseData<T>(
    val data: T
)
