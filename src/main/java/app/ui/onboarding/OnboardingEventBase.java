/*
 * Abstract marker that makes its subclasses NavEvent values; it declares no members.
 */
package app.ui.onboarding;

import app.mvi.NavEvent;

public abstract class OnboardingEventBase implements NavEvent {
}
