/*
 * Turns the serialized navigation arguments stored under the "args" key into the screen's starting
 * state, then handles three events, each in a coroutine with progress reporting. Start and Dismiss
 * are handed to a NextModuleEffect built around this view model. Confirm unlocks the current
 * module here, records an analytics event and asks the UI to switch the bottom-navigation tab.
 * Failures clear the loading flag and post a generic error message, and progress changes drive
 * isLoading.
 */
package com.lanrilio.ui.journey.change_plan

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import changeplan.Confirm
import changeplan.Dismiss
import changeplan.NavigateTo
import changeplan.NextModuleEffect
import changeplan.ScreenBase
import changeplan.NextModuleTopicScreenArgs
import changeplan.NextModuleTopicState
import changeplan.ScreenHolderBase
import changeplan.ShowError
import changeplan.Start
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.navigation4.BottomNavigationScreen
import app.shape.ButtonLabel
import app.coroutine.continuation.JourneyLessonsUseCase
import app.coroutine.continuation.JourneyModulesUseCase
import app.mvi.ModificationScope as MviContext
import navargs.decodeArguments
import app.result.ResultFailure

/**
 * A missing "args" entry throws IllegalStateException during construction, so the screen cannot be
 * created without its serialized arguments.
 */
@HiltViewModel
class NextModuleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsTracker,
    val getJourneyModulesUseCase: JourneyModulesUseCase,
    private val unlockJourneyModuleUseCase: JourneyLessonsUseCase,
) : MviViewModel<NextModuleTopicState, ScreenHolderBase, ScreenBase>(
    decodeArguments(
        savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args"),
        KotlinSerializer(NextModuleTopicScreenArgs.serializer()),
    ).let { args ->
        NextModuleTopicState(
            isRecommended = args.isRecommended,
            passedModulesCount = args.passedModulesCount,
            module = args.module,
            shouldConfirm = args.shouldShowPopUp,
            isLoading = false,
        )
    }
) {

    // Decoded a second time from the same saved entry because fromTab is not copied into
    // NextModuleTopicState, so navigation reads it from here.
    val args: NextModuleTopicScreenArgs = decodeArguments(
        savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args"),
        KotlinSerializer(NextModuleTopicScreenArgs.serializer()),
    )

    private val effects = NextModuleEffect(this)

    override fun MviContext<NextModuleTopicState, ScreenHolderBase, ScreenBase>.handleEvent() {
        when (event) {
            Start -> {
                runCoroutine(withProgress = true) { effects.selectModule(it, this) }
            }

            Confirm -> {
                runCoroutine(withProgress = true) {
                    selectModule()
                }
            }

            Dismiss -> {
                runCoroutine(withProgress = true) { effects.chooseNextModule(it, this) }
            }
        }
    }

    suspend fun MviContext<NextModuleTopicState, ScreenHolderBase, ScreenBase>.selectModule() {
        // The module comes from state, which starts as args.module. The unlock runs first, so if
        // it throws, neither the analytics event nor the navigation happens.
        val moduleId = currentState.module.id
        unlockJourneyModuleUseCase.unlock(moduleId)
        analyticsTracker.track(
            "module_unlock_finished",
            mapOf(
                "module" to (currentState.module.title),
                "module_id" to (moduleId),
                "is_recommended" to (currentState.isRecommended)
            )
        )

        postUiEffect(
            NavigateTo {
                // Opens args.fromTab and, through popUpTo with inclusive set, removes the
                // bottom-navigation root and every entry above it from the back stack.
                BottomNavigationScreen.navigateToTab(it, args.fromTab) {
                    // Pop everything up to and including the root route
                    popUpTo(BottomNavigationScreen.route) {
                        inclusive = true
                    }
                }
            }
        )
    }

    override fun MviContext<NextModuleTopicState, ScreenHolderBase, ScreenBase>.doOnError(
        appError: ResultFailure
    ) {
        // Clears loading here as well as in doOnProgressChanged, so the flag is off by the time
        // the error is shown.
        changeState { copy(isLoading = false) }
        postUiEffect(
            ShowError(
                ButtonLabel.from(R.string.error_common)
            )
        )
    }

    override fun MviContext<NextModuleTopicState, ScreenHolderBase, ScreenBase>.doOnProgressChanged(
        progress: Boolean
    ) {
        // Mirrors the progress reported for runCoroutine(withProgress = true), so each handled
        // event toggles loading.
        changeState { copy(isLoading = progress) }
    }
}
