package app.coroutines.continuations

import app.network.NetworkStatusProvider
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.filterNotNull

/**
 * The signed-in user's stored features; collectUserFlow reads the properties as its extension receiver.
 */
class UserSessionDependencies(
    val appPreferences: AppPreferences,
    val getUserDataUseCase: GetUserDataUseCase,
    val getUserFlowUseCase: GetUserFlowUseCase,
    val networkStatusProvider: NetworkStatusProvider,
) {
    operator fun invoke() = collectUserFlow(getUserFlowUseCase().filterNotNull())
}
