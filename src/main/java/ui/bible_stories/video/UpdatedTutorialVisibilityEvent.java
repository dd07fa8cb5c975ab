/*
 * Value event for the tutorial overlay flag. The isVisible value alone decides equality, hash and
 * text, so all events for true are interchangeable, as are all events for false.
 */
package ui.bible_stories.video;

/**
 * Event triggering when the tutorial overlay visibility changes.
 */
public final class UpdatedTutorialVisibilityEvent extends VideoEvent {

    /**
     * Indicates whether the tutorial overlay should be visible or not.
     */
    public final boolean isVisible;

    public UpdatedTutorialVisibilityEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof UpdatedTutorialVisibilityEvent)) {
            return false;
        }

        UpdatedTutorialVisibilityEvent otherEvent = (UpdatedTutorialVisibilityEvent) other;
        // No other state exists, so two events with the same flag are equal.
        return this.isVisible == otherEvent.isVisible;
    }

    @Override
    public final int hashCode() {
        // Matches Boolean.valueOf(isVisible).hashCode(), so equal flags hash alike.
        return Boolean.hashCode(isVisible);
    }

    @Override
    public final String toString() {
        return "UpdatedTutorialVisibility(isVisible=" + isVisible + ")";
    }
}
