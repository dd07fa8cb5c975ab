/*
 * Serializable arguments for starting a journal entry; @Required makes shouldShowBadge always
 * encoded, even when it holds its default true.
 */
package app.journal.create

import app.journal.model.JournalQuestion
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.journal.entry.create.CreateJournalEntryScreen.Args")
data class Args(
    val initialQuestion: JournalQuestion,
    val referer: String,
    @Required val shouldShowBadge: Boolean = true
)
