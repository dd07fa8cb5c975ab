package app.coroutines.continuations

import app.cache.store.UserRepository

/**
 * Exposes the repository publicly and adds no behaviour of its own.
 */
class UserRepositoryUseCase(
    val userRepository: UserRepository,
)
