package app.haptic;

import app.mvi.UiEvent;

/**
 * The sign-up screen's events extend this so they can be handled as UiEvent values.
 */
public abstract class BaseHapticSettings implements UiEvent {
}
