/*
 * Wraps an integer tag whose b() method reads one value from the measurement library's objects and
 * returns it, so the tag chooses both the source and the result type. Shared instances exist for
 * tags 2 and 5 through 29. Most branches call a get() first, then read and return a Long, Integer,
 * Double, Boolean or String; j() ignores its arguments.
 */
package app.ui.util;

import com.google.android.gms.internal.measurement.f9_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.g9_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.h9_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.j7_2;
import com.google.android.gms.internal.measurement.l7_2;
import com.google.android.gms.internal.measurement.t8_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.measurement.v8_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.x7_2;

import java.util.List;

import ze.d0_2;
import ze.f;
import ze.v;
import xg.a_2;

public final class FlagValueType implements a_2, f, v {
    /**
     * Selects the branch of b(); tags without a case, such as 2, 5 and 29, all take the default
     * branch.
     */
    public final int tag;

    public FlagValueType(int tag) {
        this.tag = tag;
    }

    /**
     * Shared constants; no constant exists for tags 0, 1, 3 or 4, though the public constructor
     * accepts any int.
     */
    public static final FlagValueType TYPE_2 = new FlagValueType(2);
    public static final FlagValueType TYPE_5 = new FlagValueType(5);
    public static final FlagValueType TYPE_6 = new FlagValueType(6);
    public static final FlagValueType TYPE_7 = new FlagValueType(7);
    public static final FlagValueType TYPE_8 = new FlagValueType(8);
    public static final FlagValueType TYPE_9 = new FlagValueType(9);
    public static final FlagValueType TYPE_10 = new FlagValueType(10);
    public static final FlagValueType TYPE_11 = new FlagValueType(11);
    public static final FlagValueType TYPE_12 = new FlagValueType(12);
    public static final FlagValueType TYPE_13 = new FlagValueType(13);
    public static final FlagValueType TYPE_14 = new FlagValueType(14);
    public static final FlagValueType TYPE_15 = new FlagValueType(15);
    public static final FlagValueType TYPE_16 = new FlagValueType(16);
    public static final FlagValueType TYPE_17 = new FlagValueType(17);
    public static final FlagValueType TYPE_18 = new FlagValueType(18);
    public static final FlagValueType TYPE_19 = new FlagValueType(19);
    public static final FlagValueType TYPE_20 = new FlagValueType(20);
    public static final FlagValueType TYPE_21 = new FlagValueType(21);
    public static final FlagValueType TYPE_22 = new FlagValueType(22);
    public static final FlagValueType TYPE_23 = new FlagValueType(23);
    public static final FlagValueType TYPE_24 = new FlagValueType(24);
    public static final FlagValueType TYPE_25 = new FlagValueType(25);
    public static final FlagValueType TYPE_26 = new FlagValueType(26);
    public static final FlagValueType TYPE_27 = new FlagValueType(27);
    public static final FlagValueType TYPE_28 = new FlagValueType(28);
    public static final FlagValueType TYPE_29 = new FlagValueType(29);

    /**
     * Returns null for any key and default value; defaultValue is not consulted.
     */
    @Override
    public String j(String key, String defaultValue) {
        return null;
    }

    /**
     * Each case reads one value with b() and casts it; a value of another type raises
     * ClassCastException.
     */
    @Override
    public Object b() {
        List allFlags;
        switch (tag) {
            // Integer cases narrow the Long to int and keep only the low 32 bits, so 4294967297
            // becomes 1; a null value fails on longValue().
            case 28:
                allFlags = d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.p.b()).longValue();
            case 27:
                allFlags = d0_2.a;
                j7_2.b.get();
                Long value = (Long) l7_2.e0.b();
                // getClass() is called only so that a null read value throws NullPointerException,
                // which means a Long is never returned as null.
                value.getClass();
                return value;
            case 26:
                allFlags = d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.q.b()).longValue();
            case 25:
                allFlags = d0_2.a;
                t8_2.b.get();
                // The same null check applies to this Double read, and case 25 returns the Double
                // boxed as it is.
                Double value2 = (Double) v8_2.c.b();
                value2.getClass();
                return value2;
            case 24:
                allFlags = d0_2.a;
                t8_2.b.get();
                Long value3 = (Long) v8_2.e.b();
                value3.getClass();
                return value3;
            case 23:
                allFlags = d0_2.a;
                t8_2.b.get();
                // Boolean results follow the same pattern, with null rejected by getClass().
                Boolean value4 = (Boolean) v8_2.a.b();
                value4.getClass();
                return value4;
            case 22:
                allFlags = d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.t.b()).longValue();
            case 21:
                allFlags = d0_2.a;
                j7_2.b.get();
                Long value5 = (Long) l7_2.p0.b();
                value5.getClass();
                return value5;
            case 20:
                allFlags = d0_2.a;
                j7_2.b.get();
                // String cases cast without a null check, so a null read is returned as null.
                return (String) l7_2.h.b();
            case 19:
                allFlags = d0_2.a;
                j7_2.b.get();
                Long value6 = (Long) l7_2.V.b();
                value6.getClass();
                return value6;
            case 18:
                allFlags = d0_2.a;
                j7_2.b.get();
                Long value7 = (Long) l7_2.i.b();
                value7.getClass();
                return value7;
            case 17:
                allFlags = d0_2.a;
                j7_2.b.get();
                Long value8 = (Long) l7_2.v0.b();
                value8.getClass();
                return value8;
            case 16:
                allFlags = d0_2.a;
                j7_2.b.get();
                Long value9 = (Long) l7_2.I.b();
                value9.getClass();
                return value9;
            case 15:
                allFlags = d0_2.a;
                j7_2.b.get();
                Long value10 = (Long) l7_2.S.b();
                value10.getClass();
                return value10;
            case 14:
                allFlags = d0_2.a;
                j7_2.b.get();
                // Tags 10, 14, 22, 26 and 28 return an Integer through this narrowing; the other
                // numeric cases keep the full Long.
                return (int) ((Long) l7_2.K.b()).longValue();
            case 13:
                allFlags = d0_2.a;
                j7_2.b.get();
                Long value11 = (Long) l7_2.U.b();
                value11.getClass();
                return value11;
            case 12:
                allFlags = d0_2.a;
                j7_2.b.get();
                return (String) l7_2.N.b();
            case 11:
                allFlags = d0_2.a;
                j7_2.b.get();
                return (String) l7_2.u0.b();
            case 10:
                allFlags = d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.k0.b()).longValue();
            case 9:
                allFlags = d0_2.a;
                // Cases 9 and 8 skip the get() call and instead cast a nested field to a specific
                // type before reading the Boolean.
                h7_2 flag1 = (h7_2) g7_2.b.a.a;
                Boolean value12 = (Boolean) i7_2.a.b();
                value12.getClass();
                return value12;
            case 8:
                allFlags = d0_2.a;
                // Case 8 mirrors case 9 over a different group of objects; the cast throws
                // ClassCastException on a mismatched type.
                g9_2 flag2 = (g9_2) f9_2.b.a.a;
                Boolean value13 = (Boolean) h9_2.a.b();
                value13.getClass();
                return value13;
            case 7:
                allFlags = d0_2.a;
                j7_2.b.get();
                Long value14 = (Long) l7_2.b.b();
                value14.getClass();
                return value14;
            case 6:
                // Case 6 unboxes to boolean, so a null read throws, then reboxes with new Boolean,
                // which yields a fresh object on each call.
                w7_2 flag3 = (w7_2) v7_2.b.a.a;
                boolean value15 = (Boolean) x7_2.a.b();
                return new Boolean(value15);

            // The default serves tags 2, 5, 29 and any unlisted value, and returns a String.
            default:
                allFlags = d0_2.a;
                j7_2.b.get();
                return (String) l7_2.a0.b();
        }
    }
}
