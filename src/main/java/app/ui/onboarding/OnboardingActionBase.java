/*
 * Abstract marker that makes its subclasses UiState values; it declares no members.
 */
package app.ui.onboarding;

import app.mvi.UiState;

public abstract class OnboardingActionBase implements UiState {
}
