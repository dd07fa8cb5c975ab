/*
 * Abstract base for this package's UI events, implementing app.mvi.UiEvent.
 */
package app.prayer;

public abstract class UiEvent implements app.mvi.UiEvent {
}
