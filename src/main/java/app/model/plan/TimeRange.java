/*
 * Start and end times in milliseconds, stored as given with no check that start precedes end.
 */
package app.model.plan;

public final class TimeRange {
    public final long startMillis;
    public final long endMillis;

    public TimeRange(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
