/*
 * Empty base for this package's events; the parent is fully qualified because both types share the
 * simple name UiEvent.
 */
package app.journey;

public abstract class UiEvent implements app.mvi.UiEvent {
}
