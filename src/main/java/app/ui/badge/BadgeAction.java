/*
 * Abstract base for badge UI actions, making each of them a UiEvent.
 */
package app.ui.badge;

import app.mvi.UiEvent;

public abstract class BadgeAction implements UiEvent {}
