package app.ui.events;

/**
 * Base class for UI events.
 */
public abstract class UiEvent implements app.mvi.UiEvent {
}
