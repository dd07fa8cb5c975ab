package app.data.repository

import app.cache.store.JourneyRepository

/**
 * Exposes the repository instance as given, with no logic of its own.
 */
class RepositoryHolder(val repository: JourneyRepository)
