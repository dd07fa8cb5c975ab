/*
 * Holds one shared NoOpMarker that callers can reuse instead of creating their own.
 */
package ui.state;

public abstract class StateDefaults {
   public static final NoOpMarker INSTANCE = new NoOpMarker();
}
