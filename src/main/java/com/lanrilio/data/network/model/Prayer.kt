/*
 * A serializable highlight source identified by lesson and activity IDs, labeled "prayer" so
 * polymorphic serialization can tell subtypes apart.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("prayer")
internal data class Prayer(
    val lessonId: String,
    val activityId: String,
) : HighlightApiModel.HighlightSourceApiModel()
