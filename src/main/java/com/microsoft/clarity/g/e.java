/*
 * Orders strings by length, shortest first; strings of equal length, such as "ab" and "cd",
 * compare as equal.
 */
package com.microsoft.clarity.g;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class e implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compareValues(((String) first).length(), ((String) second).length());
    }
}
