/*
 * Groups MainViewModel side-effect work into separate suspend functions, each calling one use case
 * or manager on the view model, some pushing results into its flows.
 */
package app.navigation4

import app.util.emitAfterFirstSubscriber
import com.lanrilio.ui.main.MainViewModel
import kotlinx.coroutines.flow.collect
import navigation.NavigationNone

class MainViewModelEffects(val viewModel: MainViewModel) {

    suspend fun chatScreenVersion() {
        val res = viewModel.getChatScreenVersionUseCase()
        viewModel._chatScreenVersion.emit(res)
    }

    suspend fun refreshShortcuts() {
        viewModel.shortcutsManager.refreshShortcuts()
    }

    suspend fun subscribeUserData() {
        viewModel.subscribeOnUserDataUpdatesUseCase()
    }

    suspend fun userFeatures() {
        // collect() with no action suspends until the flow completes, so this call keeps running
        // while the flow is active.
        viewModel.getUserFeaturesDataFlowUseCase().collect()
    }

    suspend fun mainEffect() {
        viewModel._mainEffect.emitAfterFirstSubscriber(NavigationNone)
    }
}
