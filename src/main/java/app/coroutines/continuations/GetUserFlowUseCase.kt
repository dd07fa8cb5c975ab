package app.coroutines.continuations

import app.cache.store.UserRepository
import app.content.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetUserFlowUseCase(private val repository: UserRepository) {
    /**
     * Not suspending; hands back the repository's stored user as the app's User model.
     */
    operator fun invoke(): Flow<User?> = repository.getUserFlow().map { entity ->
        entity?.let { User(it.id, it.email, it.fullName, it.isGeneratedPassword, it.createdAt) }
    }

    fun getUserFlow(): Flow<User?> = invoke()

    fun userFlow(): Flow<User?> = invoke()
}
