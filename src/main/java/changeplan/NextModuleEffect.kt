/*
 * Defines three effect lambdas that run in the next-module view model's ModificationScope.
 * chooseNextModule loads the journey modules and posts navigation to the chooser, passing the
 * current passed count and the view model's origin tab. selectModule reads the state and either
 * opens the confirmation bottom sheet or calls the view model's selectModule directly.
 * confirmModule always calls it directly.
 */
package changeplan

import app.mvi.ModificationScope
import com.lanrilio.ui.journey.change_plan.NextModuleViewModel
import kotlinx.coroutines.CoroutineScope

internal class NextModuleEffect(
    private val viewModel: NextModuleViewModel,
) {
    val chooseNextModule: suspend ModificationScope<NextModuleTopicState, ScreenHolderBase, ScreenBase>.(CoroutineScope) -> Unit = {
        val modules = this@NextModuleEffect.viewModel.getJourneyModulesUseCase.getJourneyModules()
        val state = getState()
        this@NextModuleEffect.viewModel.postUiEffect(
            this,
            NavigateTo {
                ChooseNextModuleScreen.destination.navigate(
                    it,
                    Args(
                        modules = modules,
                        passedModulesCount = state.passedModulesCount,
                        fromTab = this@NextModuleEffect.viewModel.args.fromTab,
                    )
                )
            }
        )
    }

    // Asks for confirmation first when the state requires it.
    val selectModule: suspend ModificationScope<NextModuleTopicState, ScreenHolderBase, ScreenBase>.(CoroutineScope) -> Unit = effect@{
        val currentState = getState()

        if (currentState.shouldConfirm) {
            // The sheet gets the count the user would reach, e.g. 2 passed gives 3.
            this@NextModuleEffect.viewModel.postUiEffect(this, NavigateTo { ConfirmNextModuleBottomSheet.INSTANCE.navigate(it, currentState.passedModulesCount + 1) })
        } else {
            // with brings the view model's selectModule, an extension on this scope, into reach;
            // this@effect is the ModificationScope.
            with(this@NextModuleEffect.viewModel) { this@effect.selectModule() }
        }
    }

    val confirmModule: suspend ModificationScope<NextModuleTopicState, ScreenHolderBase, ScreenBase>.(CoroutineScope) -> Unit = effect@{
        // Skips the shouldConfirm check that selectModule applies.
        with(this@NextModuleEffect.viewModel) { this@effect.selectModule() }
    }
}
