package app.coroutines.continuations

import app.cache.store.UserRepository

/**
 * Only keeps the repository; declares no functions or properties.
 */
class UserPreferencesUseCase(
    private val repository: UserRepository,
)
