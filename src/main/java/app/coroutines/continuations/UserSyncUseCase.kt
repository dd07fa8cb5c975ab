package app.coroutines.continuations

import app.cache.store.UserRepository

/**
 * Holds the repository only and defines no operations yet.
 */
class UserSyncUseCase(
    private val repository: UserRepository,
)
