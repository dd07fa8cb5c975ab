/*
 * Parameterless event with one shared instance, sent by LastVideoSwipeConnection. Any instance of
 * this type is equal to any other.
 */
package ui.bible_stories.video;

public final class SwipeAfterLastVideoEvent extends VideoEvent {

    /**
     * Singleton instance representing this parameterless event.
     */
    public static final SwipeAfterLastVideoEvent instance = new SwipeAfterLastVideoEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof SwipeAfterLastVideoEvent;
    }

    @Override
    public final int hashCode() {
        return 2049916707;
    }

    @Override
    public final String toString() {
        return "SwipeAfterLastVideo";
    }
}
