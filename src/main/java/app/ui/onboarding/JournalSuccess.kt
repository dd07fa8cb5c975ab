/*
 * Holds the loaded journal entries, a flag for a page fetch in progress and a flag for whether
 * more pages may exist. loadNextPage reads and rewrites all three.
 */
package app.ui.onboarding

import app.journal.model.JournalEntry

data class JournalSuccess(
    val entries: List<JournalEntry>,
    val isLoadNextPage: Boolean,
    val hasMoreEntries: Boolean,
) : OnboardingActionBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is JournalSuccess) {
            false
        } else {
            entries == other.entries &&
                isLoadNextPage == other.isLoadNextPage &&
                hasMoreEntries == other.hasMoreEntries
        }
    }

    override fun hashCode(): Int {
        // Booleans hash to 1231 for true and 1237 for false. So entries hash h, with
        // isLoadNextPage false and hasMoreEntries true, gives (h * 31 + 1237) * 31 + 1231.
        return (((entries.hashCode() * 31 + isLoadNextPage.hashCode()) * 31 + hasMoreEntries.hashCode()))
    }

    override fun toString(): String {
        return "Success(entries=$entries, isLoadNextPage=$isLoadNextPage, hasMoreEntries=$hasMoreEntries)"
    }
}
