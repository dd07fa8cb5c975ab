/*
 * Member-less abstract base that makes every screen state a NavEvent.
 */
package app.journey;

import app.mvi.NavEvent;

public abstract class ScreenState implements NavEvent {
}
