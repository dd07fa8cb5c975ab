/*
 * Passes a float and two int bounds to g.b and returns its int result.
 */
package com.microsoft.clarity.j;

import android.support.v4.media.session.g;

public abstract class a_2 {
    public static int a(float value, int start, int end) {
        return g.b(value, start, end);
    }
}
