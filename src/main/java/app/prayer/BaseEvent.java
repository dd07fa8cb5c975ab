/*
 * Abstract base for navigation events, implementing app.mvi.NavEvent with no members of its own.
 */
package app.prayer;

public abstract class BaseEvent implements app.mvi.NavEvent {
}
