/*
 * Abstract base whose subclasses are usable wherever a UiEvent is expected.
 */
package app.core.base;

import app.mvi.UiEvent;

public abstract class BaseCallback implements UiEvent {
}
