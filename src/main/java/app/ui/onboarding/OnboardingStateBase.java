/*
 * Abstract marker that makes its subclasses UiEvent values; it declares no members.
 */
package app.ui.onboarding;

import app.mvi.UiEvent;

public abstract class OnboardingStateBase implements UiEvent {
}
