/*
 * Parameterless event with one shared instance, sent by TutorialCompletionCheck once enough of a
 * video has played. Any two instances compare equal, in line with the fixed hash code.
 */
package ui.bible_stories.video;

public final class OnVideoFullyWatchedEvent extends VideoEvent {

    /**
     * Singleton instance of this event.
     */
    public static final OnVideoFullyWatchedEvent instance = new OnVideoFullyWatchedEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OnVideoFullyWatchedEvent)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -1894330688;
    }

    @Override
    public final String toString() {
        return "OnVideoFullyWatched";
    }
}
