/*
 * Abstract base with no members that ties its subclasses to NavEvent.
 */
package app.ui.components;

import app.mvi.NavEvent;

public abstract class EventBase implements NavEvent {

}
