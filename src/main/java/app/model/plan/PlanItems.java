/*
 * Holds a title and a raw list of plan entries. The list reference is stored as passed, so later
 * changes the caller makes to it show through this object.
 */
package app.model.plan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlanItems {
    public static final int $stable;

    public final String title;
    public final List entries;

    static {
        // Always 0, the only value this class ever gives it.
        $stable = 0;
        // The read-only empty list built here is not kept.
        Collections.unmodifiableList(new ArrayList<>());
    }

    public PlanItems(String title, List entries) {
        this.title = title;
        this.entries = entries;
    }
}
