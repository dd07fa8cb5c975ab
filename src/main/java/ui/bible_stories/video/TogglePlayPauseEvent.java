/*
 * Parameterless event with one shared instance. Because equality depends only on the type, every
 * TogglePlayPauseEvent matches every other and hashes to the same fixed value.
 */
package ui.bible_stories.video;

public final class TogglePlayPauseEvent extends VideoEvent {

    /**
     * Singleton instance of this event.
     */
    public static final TogglePlayPauseEvent instance = new TogglePlayPauseEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TogglePlayPauseEvent)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 1555185262;
    }

    @Override
    public final String toString() {
        return "TogglePlayPause";
    }
}
