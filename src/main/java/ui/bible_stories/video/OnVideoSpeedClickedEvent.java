/*
 * Parameterless event with one shared instance. Equality depends only on the type, so every
 * OnVideoSpeedClickedEvent matches every other and shares one fixed hash code.
 */
package ui.bible_stories.video;

public final class OnVideoSpeedClickedEvent extends VideoEvent {

    /**
     * Singleton instance of this event.
     */
    public static final OnVideoSpeedClickedEvent instance = new OnVideoSpeedClickedEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OnVideoSpeedClickedEvent)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -1183277540;
    }

    @Override
    public final String toString() {
        return "OnVideoSpeedClicked";
    }
}
