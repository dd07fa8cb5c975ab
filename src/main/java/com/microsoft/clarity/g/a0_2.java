/*
 * Orders PayloadMetadata by ascending page number, and also serves as the first key of the
 * two-level ordering in b0_2.
 */
package com.microsoft.clarity.g;

import com.microsoft.clarity.models.PayloadMetadata;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class a0_2 implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compareValues(((PayloadMetadata) first).getPageNum(), ((PayloadMetadata) second).getPageNum());
    }
}
