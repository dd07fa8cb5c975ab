/*
 * Two-way mapping between Priority values and small integer codes. A forward HashMap is filled
 * once at class load, and a SparseArray reverse index is built from it. Both lookups throw instead
 * of returning a default when no entry exists.
 */
package priority;

import android.support.v4.media.session.g;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import priorities.Priority;

public abstract class PriorityMapping {
    public static final SparseArray priorityByValue = new SparseArray<>();
    public static final HashMap valueByPriority = new HashMap<>();

    static {
        // Only DEFAULT, VERY_LOW and HIGHEST get codes, namely 0, 1 and 2. Any other Priority has
        // no forward entry, so toValue throws for it.
        Integer integer = 0;
        valueByPriority.put(Priority.DEFAULT, integer);
        Integer integer1 = 1;
        valueByPriority.put(Priority.VERY_LOW, integer1);
        Integer integer2 = 2;
        valueByPriority.put(Priority.HIGHEST, integer2);
        // Build the reverse lookup from the forward map.
        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            // HashMap iteration order is not sorted. SparseArray.append still stays correct when a
            // key arrives out of order, because it falls back to put.
            priorityByValue.append((Integer) valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer integer = (Integer) valueByPriority.get(priority);
        if (integer != null) {
            return integer.intValue();
        }
        // Reached for any Priority with no entry, including null, because HashMap.get(null) finds
        // nothing here.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority fromValue(int i) {
        Priority priority = (Priority) priorityByValue.get(i);
        if (priority != null) {
            return priority;
        }
        // Any int without a reverse entry throws. For example, 5 fails, while 0, 1 and 2 map back
        // to DEFAULT, VERY_LOW and HIGHEST.
        throw new IllegalArgumentException(g.g(i, "Unknown Priority for value "));
    }
}
