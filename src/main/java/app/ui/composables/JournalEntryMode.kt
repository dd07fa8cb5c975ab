package app.ui.composables

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether the journal entry screen shows the entry or edits it. */
@Serializable
@SerialName("com.lanrilio.ui.journal.entry.JournalEntryMode")
enum class JournalEntryMode { View, Edit }
