/*
 * Immutable pairing of a start time in milliseconds with the plan detail it begins.
 */
package app.model.plan;

public final class PlanEntry {
    public final long startMillis;
    public final PlanDetail detail;

    public PlanEntry(long startMillis, PlanDetail detail) {
        this.startMillis = startMillis;
        this.detail = detail;
    }
}
