package app.coroutines.continuations

import app.network.NetworkStatusProvider
import app.prefs.AppPreferences

/**
 * Plain holder whose properties collectUserFlow reads as its extension receiver.
 */
class UserSessionDependencies(
    val appPreferences: AppPreferences,
    val getUserDataUseCase: GetUserDataUseCase,
    val getUserFlowUseCase: GetUserFlowUseCase,
    val networkStatusProvider: NetworkStatusProvider,
)
