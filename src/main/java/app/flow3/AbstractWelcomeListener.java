/*
 * Empty abstract base that makes each subclass a NavEvent.
 */
package app.flow3;

import app.mvi.NavEvent;

public abstract class AbstractWelcomeListener implements NavEvent {
}
