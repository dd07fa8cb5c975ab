/*
 * Compares r0_2 objects by their a field, with the arguments passed in swapped order.
 */
package com.microsoft.clarity.g;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class u0_2 implements Comparator {
    // Descending order.
    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compareValues(((r0_2) second).a, ((r0_2) first).a);
    }
}
