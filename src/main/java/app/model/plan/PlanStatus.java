/*
 * Wraps a single time range as the status of a plan.
 */
package app.model.plan;

public final class PlanStatus {
    public final TimeRange value;

    public PlanStatus(TimeRange value) {
        this.value = value;
    }
}
