/*
 * Orders windows by the z value of their decor views, lowest first; v uses this as its primary
 * key.
 */
package com.microsoft.clarity.g;

import android.view.Window;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class u implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compareValues(((Window) first).getDecorView().getZ(), ((Window) second).getDecorView().getZ());
    }
}
