/*
 * Records that a journal entry was opened for viewing, with a flag for whether the view returns a
 * result. Both fields must match for equality. The hash is the entry hash * 31 plus the flag's
 * hash.
 */
package app.ui.onboarding

import app.journal.model.JournalEntry

class OnEntryViewClicked(
    val entry: JournalEntry,
    val asResult: Boolean,
) : OnboardingStateBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is OnEntryViewClicked) {
            false
        } else if (entry == other.entry && asResult == other.asResult) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return entry.hashCode() * 31 + asResult.hashCode()
    }

    override fun toString(): String {
        return "OnEntryViewClicked(entry=$entry, asResult=$asResult)"
    }
}
