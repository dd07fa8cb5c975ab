/*
 * Holds a scripture activity whose content is a list of text blocks.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded into this subclass when the activity's discriminator value is "scripture".
 */
@Serializable
@SerialName("scripture")
data class ScriptureAdventActivity(
    override val id: String,
    override val isCompleted: Boolean,
    val blocks: List<String>
) : AdventDetailApiModel.AdventActivityApiModel()
