package app.navigation4

import app.ui.LaunchedEffectCoroutine
import app.user.CoreUser
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import com.lanrilio.ui.main.SplashViewModel
import journey.model.JourneyModule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.chats.chat.ViewModelEffectCollector

/**
 * With no signed-in user the anonymous id is used; if both are missing, an empty id is passed on.
 */
suspend fun CoroutineScope.initSplash(viewModel: SplashViewModel, growthBookEnabled: Boolean) {
    val user: CoreUser? = viewModel.getUserFlowUseCase.userFlow().firstOrNull()
    val userId: String? = user?.id ?: viewModel.getAnonymousIdUseCase.anonymousId()

    // Identity setup runs alongside initialization and is awaited before the failure state is set.
    val userSetup = async {
        viewModel.identifyUser(user, userId.orEmpty())
    }

    // Cancellation is propagated; any other failure is kept as the result
    val result = try {
        viewModel.initializeV2(growthBookEnabled, userId.orEmpty())
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    userSetup.await()

    result.onFailure { error ->
        Timber.Forest.k(error, "Splash initialization failed")
        viewModel._state.value = ScreenState(isLoading = false, authFlowDestination = AuthFlowDestination.AUTH_FLOW)
    }

    // The startup task runs even after a failed initialization and is not awaited.
    launch {
        viewModel.startUpTask()
    }
}

suspend fun CoroutineScope.initJourney(
    viewModel: NewJourneyViewModel,
    journeyModule: JourneyModule,
    isEnabled: Boolean,
): Pair<Any?, Any?> {
    // Both collectors run concurrently; the pair holds their results in that order.
    val effectCollector = async {
        ViewModelEffectCollector(viewModel, isEnabled)()
    }

    val launchedEffect = async {
        LaunchedEffectCoroutine(viewModel, journeyModule, isEnabled)()
    }

    return Pair(effectCollector.await(), launchedEffect.await())
}
