/*
 * Instances are called like functions; the id goes straight to JourneyRepository.deleteHighlight,
 * whose result is returned unchanged.
 */
package app.highlight.domain

import app.cache.store.JourneyRepository

/**
 * Deletes a highlight.
 */
class HighlightSource(private val repository: JourneyRepository) {
    suspend operator fun invoke(highlightId: String) = repository.deleteHighlight(highlightId)
}
