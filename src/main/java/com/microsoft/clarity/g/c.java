/*
 * Orders b objects ascending by their d field through ValueComparisons.compareValues.
 */
package com.microsoft.clarity.g;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class c implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compareValues(((b) first).d, ((b) second).d);
    }
}
