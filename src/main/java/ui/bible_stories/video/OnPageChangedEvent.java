/*
 * Event carrying a page number. Two events are equal when their pages match, for example
 * OnPageChangedEvent(3) and another OnPageChangedEvent(3). The hash is taken from the page.
 */
package ui.bible_stories.video;


public final class OnPageChangedEvent extends VideoEvent {

    public final int page;

    public OnPageChangedEvent(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OnPageChangedEvent)) {
            return false;
        }

        OnPageChangedEvent otherEvent = (OnPageChangedEvent) other;
        return this.page == otherEvent.page;
    }

    @Override
    public final int hashCode() {
        // Same value as Integer.valueOf(page).hashCode(), so equal pages give equal hashes.
        return Integer.hashCode(page);
    }

    @Override
    public final String toString() {
        return "OnPageChanged(page=" + page + ")";
    }
}
