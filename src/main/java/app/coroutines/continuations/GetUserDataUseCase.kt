/*
 * Fetches the latest user data as the app's UserData model; a failed fetch stays a failure.
 */
package app.coroutines.continuations

import app.cache.store.UserRepository
import app.content.model.UserData

class GetUserDataUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(): Result<UserData?> {
        return repository.fetchLatestUserData().map { UserData.from(it) }
    }
}
