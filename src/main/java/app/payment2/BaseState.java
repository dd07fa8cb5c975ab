/*
 * Memberless abstract base whose only role is to make each subclass a UiEvent.
 */
package app.payment2;

import app.mvi.UiEvent;

public abstract class BaseState implements UiEvent {

}
