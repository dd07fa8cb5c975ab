/*
 * Abstract base whose subclasses are usable wherever a NavEvent is expected.
 */
package app.core.base;

import app.mvi.NavEvent;

public abstract class BaseListener implements NavEvent {
}
