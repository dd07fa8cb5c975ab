package app.highlight.domain

import app.cache.store.JourneyRepository

/**
 * Keeps the repository privately, and the body declares no members.
 */
class HighlightSource(private val repository: JourneyRepository) {
}
