/*
 * Empty abstract base that makes each subclass a UiEvent.
 */
package app.flow3;

import app.mvi.UiEvent;

public abstract class AbstractWelcomeCallback implements UiEvent {
}
