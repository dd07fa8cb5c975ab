/*
 * Empty abstract base that marks subclasses as UiEvent values.
 */
package app.ui.state;

import app.mvi.UiEvent;

public abstract class StateListenerImpl implements UiEvent {}
