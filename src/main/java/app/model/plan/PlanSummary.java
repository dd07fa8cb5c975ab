/*
 * Groups a plan's overall time span, its raw item list, a status range and a title into one
 * holder. Every field is final, but the item list is kept by reference, so changes made to it
 * elsewhere are visible here.
 */
package app.model.plan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlanSummary {
    public static final int $stable;

    public final TimeSpan range;
    public final List items;
    public final PlanStatus status;
    public final String title;

    static {
        $stable = 0;
        // The read-only empty list built here is not kept.
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * Arguments are stored unchecked, so nulls and an empty list are accepted.
     */
    public PlanSummary(
            TimeSpan range,
            List items,
            PlanStatus status,
            String title) {
        this.range = range;
        this.items = items;
        this.status = status;
        this.title = title;
    }
}
