package app.navigation4

import app.content.model.User
import com.lanrilio.ui.main.SplashViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * With no signed-in user the anonymous id is used; if both are missing, an empty id is passed on.
 */
suspend fun CoroutineScope.initSplash(viewModel: SplashViewModel, skipDeeplink: Boolean) {
    val user: User? = viewModel.getUserFlowUseCase.userFlow().firstOrNull()
    val userId: String? = user?.id ?: viewModel.getAnonymousIdUseCase.fetch()

    // Identity setup (Sentry and GrowthBook) runs before initialization, whose analytics step
    // sends GrowthBook's values as user properties.
    viewModel.identifyUser(user, userId.orEmpty())

    // Cancellation is propagated; any other failure is kept as the result
    val result = try {
        viewModel.initializeV2(skipDeeplink, userId.orEmpty())
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    result.onFailure { error ->
        Timber.e(error, "Splash initialization failed")
        viewModel._state.value = ScreenState(isLoading = false, route = AuthFlowDestination.AUTH_FLOW)
    }

    // The startup task runs even after a failed initialization and is not awaited.
    launch {
        viewModel.startUpTask()
    }
}
