/*
 * Parameterless event with one shared instance. Any two InitEvent objects are equal, which keeps
 * equals consistent with the fixed hash code and the text "Init".
 */
package ui.bible_stories.video;

public final class InitEvent extends VideoEvent {

    /**
     * Singleton instance of this event.
     */
    public static final InitEvent instance = new InitEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof InitEvent)) {
            return false;
        }

        // Every InitEvent is equal to every other, as with a Kotlin data object.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1205257008;
    }

    @Override
    public final String toString() {
        return "Init";
    }
}
