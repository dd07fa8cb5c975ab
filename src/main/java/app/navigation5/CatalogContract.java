package app.navigation5;

import app.mvi.UiEvent;

/**
 * Marks events sent to the catalog screen's handler.
 */
public interface CatalogContract extends UiEvent {
}
