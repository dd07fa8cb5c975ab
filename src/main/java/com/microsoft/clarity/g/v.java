/*
 * Orders windows by decor view z through the given u, and compares isFloating only when the z
 * values are equal.
 */
package com.microsoft.clarity.g;

import android.view.Window;

import comparison.ValueComparisons;

import java.util.Comparator;

public final class v implements Comparator {
    public final u a;

    public v(u zOrderComparator) {
        this.a = zOrderComparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = this.a.compare(first, second);
        if (compare != 0) {
            return compare;
        }
        return ValueComparisons.compareValues(((Window) first).isFloating(), ((Window) second).isFloating());
    }
}
