/*
 * Parameterless event with one shared instance. Any two OnBackPressedEvent objects compare equal,
 * matching the fixed hash code.
 */
package ui.bible_stories.video;

public final class OnBackPressedEvent extends VideoEvent {

    /**
     * Singleton instance of this event.
     */
    public static final OnBackPressedEvent instance = new OnBackPressedEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof OnBackPressedEvent;
    }

    @Override
    public final int hashCode() {
        return -255678948;
    }

    @Override
    public final String toString() {
        return "OnBackPressed";
    }
}
