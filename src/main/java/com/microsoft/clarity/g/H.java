/*
 * Sorts map entries by the c field of their F values; the arguments are passed in swapped order,
 * which reverses the ordering.
 */
package com.microsoft.clarity.g;

import comparison.ValueComparisons;

import java.util.Comparator;
import java.util.Map;

public final class H implements Comparator {
    // Descending order of the entry values.
    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compareValues(((F) ((Map.Entry) second).getValue()).c, ((F) ((Map.Entry) first).getValue()).c);
    }
}
