/*
 * Sorts b objects in ascending order of their d field.
 */
package com.microsoft.clarity.g;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class d implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compareValues(((b) first).d, ((b) second).d);
    }
}
