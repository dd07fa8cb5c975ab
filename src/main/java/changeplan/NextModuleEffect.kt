package changeplan

import app.mvi.ModificationScope
import com.lanrilio.ui.journey.change_plan.NextModuleViewModel
import kotlinx.coroutines.CoroutineScope

internal class NextModuleEffect(
    private val viewModel: NextModuleViewModel,
) {
    /**
     * Passes the full, unfiltered module list to the chooser, with the current passed count and
     * originating tab.
     */
    val chooseNextModule: suspend ModificationScope<NextModuleTopicState>.(CoroutineScope) -> Unit = {
        val modules = viewModel.getJourneyModulesUseCase.getJourneyModules()
        val state = getState()
        viewModel.postUiEffect(
            this,
            NavigationEffect(
                navAction(
                    args = Args(
                        modules = modules,
                        passedModulesCount = state.passedModulesCount,
                        fromTab = viewModel.args.fromTab,
                    )
                )
            )
        )
    }

    // Asks for confirmation first when the state requires it.
    val selectModule: suspend ModificationScope<NextModuleTopicState>.(CoroutineScope) -> Unit = {
        val currentState = getState()

        if (currentState.shouldConfirm) {
            viewModel.postUiEffect(this, NavigationEffect(showConfirmDialog(this)))
        } else {
            viewModel.selectModule(this)
        }
    }

    /**
     * Runs once the dialog is accepted, so it selects without checking shouldConfirm again.
     */
    val confirmModule: suspend ModificationScope<NextModuleTopicState>.(CoroutineScope) -> Unit = {
        viewModel.selectModule(this)
    }
}
