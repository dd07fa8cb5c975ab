/*
 * Orders views by their z value, lowest first; views with equal z values compare as equal.
 */
package com.microsoft.clarity.g;

import android.view.View;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class y_2 implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compareValues(((View) first).getZ(), ((View) second).getZ());
    }
}
