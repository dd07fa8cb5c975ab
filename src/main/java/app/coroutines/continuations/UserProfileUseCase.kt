package app.coroutines.continuations

import app.cache.store.UserRepository

/**
 * Stores a repository reference; no behaviour is declared here.
 */
class UserProfileUseCase(
    private val repository: UserRepository,
)
