/*
 * Event wrapping one shouldShow flag with value equality: two instances are equal exactly when
 * their flags match.
 */
package app.ui.onboarding;

public final class OnOnBoardingStateChanged extends OnboardingStateBase {
    public final boolean shouldShow;

    public OnOnBoardingStateChanged(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    @Override
    public final boolean equals( Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnOnBoardingStateChanged)) {
            return false;
        }
        OnOnBoardingStateChanged onOnBoardingStateChanged = (OnOnBoardingStateChanged) other;
        return this.shouldShow == onOnBoardingStateChanged.shouldShow;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since both use only shouldShow; Boolean.hashCode gives 1231 for
        // true and 1237 for false.
        return Boolean.hashCode(this.shouldShow);
    }

    @Override
    public final String toString() {
        return "OnOnBoardingStateChanged(shouldShow=" + this.shouldShow + ")";
    }
}
