package app.highlight.domain

import app.cache.store.JourneyRepository
import app.highlights.TextHighlight
import app.mapper.HighlightMapper

/**
 * Updates highlight.
 */
class HighlightByIdFetcher(private val repository: JourneyRepository) {
    /**
     * Calls updateHighlight, and returns null when the mapper yields no highlight.
     */
    suspend fun fetch(highlight: TextHighlight): TextHighlight? =
        repository.updateHighlight(highlight).let(HighlightMapper::toHighlight)
}
