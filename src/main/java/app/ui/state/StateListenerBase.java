/*
 * Empty abstract base that lets subclasses be handled as NavEvent values.
 */
package app.ui.state;

import app.mvi.NavEvent;

public abstract class StateListenerBase implements NavEvent {}
