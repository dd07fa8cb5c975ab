package app.highlight.domain

import app.cache.store.JourneyRepository
import app.highlights.TextHighlight
import app.mapper.toHighlight

/**
 * Updates highlight.
 */
class HighlightByIdFetcher(private val repository: JourneyRepository) {
    /**
     * Calls updateHighlight and returns the saved highlight.
     */
    suspend fun fetch(highlight: TextHighlight): TextHighlight =
        repository.updateHighlight(highlight).toHighlight()
}
