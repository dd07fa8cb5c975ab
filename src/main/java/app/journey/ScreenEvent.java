/*
 * Abstract base for screen events, each of which must supply a title string.
 */
package app.journey;

public abstract class ScreenEvent {
    public abstract String getTitle();
}
