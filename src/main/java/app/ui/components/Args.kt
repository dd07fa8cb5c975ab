/*
 * Serializable navigation arguments holding an optional badge question and an optional selected
 * question.
 */
package app.ui.components

import app.journal.model.JournalQuestion
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.journal.prompts.JournalPromptsScreen.Args")
data class Args(val badgeQuestion: JournalQuestion?, val selectedQuestion: JournalQuestion?)
