package app.data.repository

import app.cache.store.JourneyRepository

/**
 * Sends a lesson's rating and feedback text through the repository.
 */
class RepositoryHolder(val repository: JourneyRepository) {
    suspend fun execute(stars: Int, lessonId: String, text: String?) = repository.reflectInsight(stars, lessonId, text)
}
