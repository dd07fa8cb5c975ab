/*
 * Deletes a journal entry through the injected use case and reports progress and completion
 * through two flows. isLoading is true while the request runs, and action emits DeleteEntry only
 * when the use case returns without throwing.
 */
package com.lanrilio.ui.journal.menu

import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import journaldomain.DeleteJournalEntryUseCase
import journal.menu.ClickHandler
import journalmenu.DeleteEntry
import app.journal.model.JournalEntry
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class JournalEntryMenuViewModel @Inject constructor(
    private val deleteJournalEntryUseCase: DeleteJournalEntryUseCase,
) : BaseViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Shared flow with no replay, so a DeleteEntry emitted while nothing is collecting is not kept
     * for a later collector.
     */
    private val _action = MutableSharedFlow<ClickHandler>()
    val action = _action.asSharedFlow()

    /**
     * Only the entry's id is passed to the use case; isLoading is true while the request runs.
     */
    fun deleteEntry(entry: JournalEntry) =
        runCoroutine {
            _isLoading.value = true
            try {
                deleteJournalEntryUseCase.deleteJournalEntry(entry.id)
                _action.emit(DeleteEntry)
            } finally {
                // Runs in finally so the loading flag clears even when the use case throws; in
                // that case DeleteEntry is not emitted.
                _isLoading.value = false
            }
        }
}
