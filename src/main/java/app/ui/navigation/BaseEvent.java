/*
 * Abstract base with no members that ties its subclasses to NavEvent.
 */
package app.ui.navigation;

import app.mvi.NavEvent;

public abstract class BaseEvent implements NavEvent {

}
