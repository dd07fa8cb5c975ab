package app.coroutines.continuations

import app.cache.store.UserRepository
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Keeps the stored user in step with the saved access token: each new token's claims are saved as
 * the user (MainViewModel subscribes while the tabs live).
 */
class UserSessionHolder(
    private val appPreferences: AppPreferences,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke() {
        appPreferences.accessToken.observe()
            .distinctUntilChanged()
            .filter { !it.isNullOrEmpty() }
            .collect { userRepository.saveUserLocally(it!!) }
    }
}
