package app.highlight.domain

import app.cache.store.JourneyRepository
import app.highlights.TextHighlight
import app.mapper.HighlightMapper

/**
 * Passes a highlight to [JourneyRepository.saveHighlight] and maps the returned model to a
 * [TextHighlight].
 */
class FetchHighlight(private val repository: JourneyRepository) {
    /**
     * Null when the mapper yields no highlight for the model that saveHighlight returns.
     */
    suspend operator fun invoke(highlight: TextHighlight): TextHighlight? =
        repository.saveHighlight(highlight).let(HighlightMapper::toHighlight)
}
