package app.navigation4

import app.util.SharedUtils
import com.lanrilio.ui.main.MainViewModel

class MainViewModelEffects(val viewModel: MainViewModel) {

    suspend fun chatScreenVersion() {
        val res = viewModel.getChatScreenVersionUseCase()
        viewModel._chatScreenVersion.emit(res)
    }

    suspend fun refreshShortcuts() {
        viewModel.shortcutsManager.refreshShortcuts()
    }

    /**
     * collect suspends while the flow keeps emitting, so launch this separately if later steps
     * must not wait.
     */
    suspend fun subscribeUserData() {
        viewModel.subscribeOnUserDataUpdatesUseCase().collect(MainViewModelCollectors.userDataUpdates)
    }

    /**
     * Suspends like subscribeUserData for as long as the flow emits.
     */
    suspend fun userFeatures() {
        viewModel.getUserFeaturesDataFlowUseCase().collect(MainViewModelCollectors.userFeatures)
    }

    suspend fun mainEffect() {
        SharedUtils.emitAfterFirstSubscriber(viewModel._mainEffect, JournalEntryListState)
    }
}
