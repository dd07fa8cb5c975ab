package app.coroutines.continuations

import app.cache.store.UserRepository

class GetUserFlowUseCase(private val repository: UserRepository) {
    /**
     * Not suspending; hands back whatever the repository exposes, unchanged.
     */
    operator fun invoke() = repository.getUserFlow()
}
