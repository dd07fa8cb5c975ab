/*
 * Runs one of three journey-screen actions, chosen by caseIndex. Case 0 hides the journey intro
 * and stores false for the plan-tooltip preference. Case 1 switches to the last unlocked module
 * and reinitialises the screen. Any other value logs an analytics event and navigates to the
 * next-module topic screen for the recommended module. Each action reads or changes screen state
 * through the given ModificationScope and uses the view model for use cases, preferences,
 * analytics and UI effects.
 */
package app.journey2

import app.journey.InitState
import app.journey.NavigateTo
import app.journey.NewJourneyState
import app.journey.ScreenState
import app.journey.UiEvent
import app.mvi.ModificationScope
import data.prefs.write
import app.navigation4.BottomTab
import changeplan.NextModuleTopicScreen
import changeplan.NextModuleTopicScreenArgs
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel

class NewJourneyModuleLambda(
    private val caseIndex: Int,
    private val viewModel: NewJourneyViewModel,
) {
    suspend fun run(stateHolder: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        // Any value other than 0 or 1, including a negative one, falls through to recommend.
        when (caseIndex) {
            0 -> disable(stateHolder)
            1 -> changeModule(stateHolder)
            else -> recommend(stateHolder)
        }
    }

    private suspend fun disable(stateHolder: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        stateHolder.modify { copy(isJourneyIntroVisible = false) }
        viewModel.appPreferences.shouldShowJourneyPlanTooltip.write(false)
    }

    private suspend fun changeModule(stateHolder: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        // Takes the last unlocked module in list order. For modules [A unlocked, B unlocked, C
        // locked] this picks B. If no module is unlocked, the method returns before touching
        // isLoading.
        val module = stateHolder.getState().modules.lastOrNull { it.isUnlocked } ?: return
        // isLoading is set before the update starts. This method never clears it; it only
        // dispatches InitState(false) once updateJourneyData returns.
        stateHolder.modify { copy(isLoading = true) }
        viewModel.changeJourneyModuleUseCase.updateJourneyData(module.id)
        viewModel.handleEvent(InitState(false))
    }

    private suspend fun recommend(stateHolder: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        // find returns the first module flagged as recommended. If there is none, nothing is
        // logged and no navigation happens.
        val module = viewModel.getJourneyModulesUseCase.getJourneyModules().find { it.isRecommended } ?: return
        viewModel.analyticsTracker.logEvent(
            "module_unlock_initiated",
            mapOf(
                "recommended_module" to module.title,
                "recommended_module_id" to module.id,
            ),
        )
        // The second argument is the number of passed modules, which the topic page shows plus one.
        val intArgs =
            NextModuleTopicScreenArgs(
                true,
                stateHolder.getState().completedModuleCount(),
                true,
                module,
                BottomTab.Journey,
            )
        // Unlike logout, NavigateTo here receives a lambda that calls navigateTyped with the
        // prepared args, not a NavAction route.
        viewModel.postUiEffect(
            stateHolder,
            NavigateTo { NextModuleTopicScreen.navigateTyped(it, intArgs) },
        )
    }
}
