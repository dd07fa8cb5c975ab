package app.haptic;

import app.mvi.UiState;

/**
 * Haptic settings types extend this so they can be held as UiState.
 */
public abstract class BaseHapticSettings implements UiState {
}
