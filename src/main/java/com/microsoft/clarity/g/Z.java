/*
 * Compares SessionMetadata by timestamp with the arguments swapped, so a larger timestamp sorts
 * ahead of a smaller one.
 */
package com.microsoft.clarity.g;

import com.microsoft.clarity.models.SessionMetadata;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class Z implements Comparator {
    // Newest session first.
    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compareValues(((SessionMetadata) second).getTimestamp(), ((SessionMetadata) first).getTimestamp());
    }
}
