/*
 * A serializable highlight source pinned to one block, located by lesson ID, activity ID and block
 * index, and labeled "scripture" in polymorphic serialization.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("scripture")
data class Scripture(
    val lessonId: String,
    val activityId: String,
    val blockIndex: Int,
) : HighlightApiModel.HighlightSourceApiModel()
