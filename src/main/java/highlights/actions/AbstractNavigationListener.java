/*
 * Empty abstract base that makes each subclass a NavEvent.
 */
package highlights.actions;

import app.mvi.NavEvent;

public abstract class AbstractNavigationListener implements NavEvent {
}
