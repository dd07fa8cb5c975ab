/*
 * Orders PayloadMetadata by page number through the given a0_2, then by sequence within the same
 * page. Example: page 2 seq 5 sorts before page 3 seq 1, and page 2 seq 1 sorts before page 2 seq
 * 5.
 */
package com.microsoft.clarity.g;

import com.microsoft.clarity.models.PayloadMetadata;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class b0_2 implements Comparator {
    public final a0_2 a;

    public b0_2(a0_2 pageNumComparator) {
        this.a = pageNumComparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = this.a.compare(first, second);
        if (compare != 0) {
            return compare;
        }
        return ValueComparisons.compareValues(((PayloadMetadata) first).getSequence(), ((PayloadMetadata) second).getSequence());
    }
}
