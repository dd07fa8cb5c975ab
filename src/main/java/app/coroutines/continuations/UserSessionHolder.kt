package app.coroutines.continuations

import app.cache.store.UserRepository
import app.prefs.AppPreferences

/**
 * Holds its two dependencies only and declares no members using them.
 */
class UserSessionHolder(
    private val appPreferences: AppPreferences,
    private val userRepository: UserRepository,
)
