package app.ui.composables;

import app.mvi.UiEvent;

/**
 * Journal screen states extend this so they can be sent as UiEvent values.
 */
public abstract class BaseJournalState implements UiEvent {
}
