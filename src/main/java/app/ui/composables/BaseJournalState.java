package app.ui.composables;

import app.mvi.UiState;

/**
 * Journal screen states extend this so they can be held as UiState.
 */
public abstract class BaseJournalState implements UiState {
}
