/*
 * Holds the serializable navigation arguments: a journal entry, its mode and a referer string.
 */
package app.ui.composables

import app.journal.model.JournalEntry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotation sets the serialized type name, so it does not depend on this class's
 * package.
 */
@Serializable
@SerialName("com.lanrilio.ui.journal.entry.JournalEntryScreen.Args")
data class Args(
    val journalEntry: JournalEntry,
    val mode: JournalEntryMode,
    val referer:String
)
