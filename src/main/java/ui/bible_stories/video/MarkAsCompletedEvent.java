/*
 * Parameterless event with one shared instance. Every MarkAsCompletedEvent is equal to every
 * other, and its text form is "MarkAsCompletedTutorial" rather than the class name.
 */
package ui.bible_stories.video;

public final class MarkAsCompletedEvent extends VideoEvent {

    /**
     * Singleton instance representing this parameterless event.
     */
    public static final MarkAsCompletedEvent instance = new MarkAsCompletedEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof MarkAsCompletedEvent;
    }

    @Override
    public final int hashCode() {
        return 1587946730;
    }

    @Override
    public final String toString() {
        return "MarkAsCompletedTutorial";
    }
}
