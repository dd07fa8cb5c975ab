/*
 * Holds a checklist activity with an optional image and a list of item strings.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "checklist" selects this subclass when activities are decoded polymorphically.
 */
@Serializable
@SerialName("checklist")
data class ChecklistAdventActivity(
    override val id: String,
    override val isCompleted: Boolean,
    val imageUrl: String?,
    val items: List<String>
) : AdventDetailApiModel.AdventActivityApiModel()
