package app.highlight.domain

import app.cache.store.JourneyRepository
import app.highlights.TextHighlight
import app.mapper.toHighlight

/**
 * Passes a highlight to [JourneyRepository.createHighlight] and maps the returned model to a
 * [TextHighlight].
 */
class FetchHighlight(private val repository: JourneyRepository) {
    /**
     * The saved highlight as the backend returns it.
     */
    suspend operator fun invoke(highlight: TextHighlight): TextHighlight =
        repository.createHighlight(highlight).toHighlight()
}
