/*
 * Serializable journal question where lessonId and unlockedAt default to null, so the JSON may
 * leave those keys out.
 */
package com.lanrilio.data.network.model.journal

import kotlinx.serialization.Serializable

@Serializable
data class JournalQuestionApiModel(
    val id: String,
    val question: String,
    val lessonId: String? = null,
    val unlockedAt: String? = null
)
