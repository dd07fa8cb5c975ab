/*
 * Start and end in milliseconds, the same shape as TimeRange, with values kept unchecked.
 */
package app.model.plan;

public final class TimeSpan {
    public final long startMillis;
    public final long endMillis;

    public TimeSpan(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
