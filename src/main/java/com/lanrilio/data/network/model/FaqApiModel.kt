/*
 * Serializable pair of one question and its answer, both required non-null strings.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FaqApiModel(
    val question: String,
    val answer: String,
)
