/*
 * Serializable journal entry that pairs a question with its answer and keeps the creation time as
 * a string.
 */
package com.lanrilio.data.network.model.journal

import kotlinx.serialization.Serializable

@Serializable
data class JournalEntryApiModel(
    val id: String,
    val question: String,
    val answer: String,
    val createdAt: String
)
