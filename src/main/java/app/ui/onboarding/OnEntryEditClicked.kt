/*
 * Records that edit was chosen for one journal entry. Two instances are equal when their entries
 * compare equal, and the hash is the entry's hash.
 */
package app.ui.onboarding

import app.journal.model.JournalEntry

class OnEntryEditClicked(
    val entry: JournalEntry,
) : OnboardingStateBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is OnEntryEditClicked) {
            false
        } else if (entry == other.entry) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return entry.hashCode()
    }

    override fun toString(): String {
        return "OnEntryEditClicked(entry=$entry)"
    }
}
