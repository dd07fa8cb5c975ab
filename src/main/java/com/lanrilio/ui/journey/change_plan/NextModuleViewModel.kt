package com.lanrilio.ui.journey.change_plan

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import changeplan.Confirm
import changeplan.Dismiss
import changeplan.NavigateTo
import changeplan.NextModuleEffect
import changeplan.NextModuleTopicScreenArgs
import changeplan.NextModuleTopicState
import changeplan.ScreenHolderBase
import changeplan.ShowError
import changeplan.Start
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import icons.StringIcons
import javax.inject.Inject
import journeynav.JourneyNavigator
import app.coroutine.continuation.JourneyLessonsUseCase
import app.coroutine.continuation.JourneyModulesUseCase
import app.mvi.ModificationScope as MviContext
import navargs.decodeArguments
import app.result.ResultFailure
import text.StringHolder

/**
 * Screen model for confirming the next module. The initial state is built from the serialized
 * "args" navigation argument, and loading starts false.
 */
@HiltViewModel
class NextModuleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsTracker,
    val getJourneyModulesUseCase: JourneyModulesUseCase,
    private val unlockJourneyModuleUseCase: JourneyLessonsUseCase,
) : MviViewModel<NextModuleTopicState, ScreenHolderBase, NextModuleEffect>(
    decodeArguments(
        savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args"),
        KotlinSerializer(NextModuleTopicScreenArgs.serializer()),
    ).let { args ->
        NextModuleTopicState(
            isRecommended = args.isRecommended,
            passedModulesCount = args.passedModulesCount,
            module = args.module,
            shouldShowPopUp = args.shouldShowPopUp,
            loading = false,
        )
    }
) {

    // Decoded from the same "args" key as the initial state. Its fromTab value picks the
    // navigation target, and a missing key throws IllegalStateException during construction.
    val args: NextModuleTopicScreenArgs = decodeArguments(
        savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args"),
        KotlinSerializer(NextModuleTopicScreenArgs.serializer()),
    )

    override fun MviContext<NextModuleTopicState, ScreenHolderBase, NextModuleEffect>.handleEvent() {
        when (event) {
            Start -> {
                runCoroutine(withProgress = true) {
                }
            }

            Confirm -> {
                runCoroutine(withProgress = true) {
                    selectModule()
                }
            }

            Dismiss -> {
                runCoroutine(withProgress = true) {
                }
            }
        }
    }

    // Unlock runs first, so analytics and navigation happen only after unlock returns. The module
    // id and title come from the current state, not from args.
    suspend fun MviContext<NextModuleTopicState, ScreenHolderBase, NextModuleEffect>.selectModule() {
        val moduleId = currentState.module.id
        unlockJourneyModuleUseCase.unlock(moduleId)
        analyticsTracker.track(
            eventName = "module_unlock_finished",
            params = mapOf(
                "module" to (currentState.module.title),
                "module_id" to (moduleId),
                "is_recommended" to (currentState.isRecommended)
            )
        )

        postUiEffect(
            NavigateTo {
                JourneyNavigator.navigate(it, args.fromTab) {
                    // Pop everything up to and including the root route
                    popUpTo(JourneyNavigator.rootRoute) {
                        inclusive = true
                    }
                }
            }
        )
    }

    override fun MviContext<NextModuleTopicState, ScreenHolderBase, NextModuleEffect>.doOnError(
        appError: ResultFailure
    ) {
        // Loading is cleared before the error is shown, so the screen does not stay in its
        // progress state. Every failure maps to the same common error text.
        changeState { copy(loading = false) }
        postUiEffect(
            ShowError(
                StringHolder.of(
                    StringIcons.Error,
                    R.string.error_common
                )
            )
        )
    }

    override fun MviContext<NextModuleTopicState, ScreenHolderBase, NextModuleEffect>.doOnProgressChanged(
        progress: Boolean
    ) {
        // Mirrors the progress reported for runCoroutine(withProgress = true), so each handled
        // event toggles loading.
        changeState { copy(loading = progress) }
    }
}
