/*
 * Carries the UI state for a finished story category: the completed category, an optional next one
 * and a loading flag, compared and hashed by value across all three fields.
 */
package app.ui.navigation

import app.mvi.UiState
import bible.story.model.CyveVexCategory

class CompletedBibleStoriesState(val completed: CyveVexCategory, val next: CyveVexCategory?, val isLoadingNext: Boolean) : UiState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompletedBibleStoriesState) return false

        if (completed != other.completed) return false
        if (next != other.next) return false
        if (isLoadingNext != other.isLoadingNext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = completed.hashCode()
        // A null next hashes as 0, matching equals, where two null next values compare equal.
        result = 31 * result + (next?.hashCode() ?: 0)
        result = 31 * result + isLoadingNext.hashCode()
        return result
    }

    override fun toString(): String = "CompletedBibleStoriesState(completed=$completed, next=$next, isLoadingNext=$isLoadingNext)"
}
