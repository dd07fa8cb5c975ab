package app.navigation;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.e1_2;
import kotlin.collections.g1_2;
import kotlin.collections.q0_2;

public abstract class KeySets {
    public static final Set idKeys;
    public static final LinkedHashSet allKeys;

    static {
        q0_2 base = q0_2.a;
        idKeys = e1_2.b("id");
        // Derived once at class load from base and idKeys, so idKeys must be assigned first.
        allKeys = g1_2.f(base, (Iterable) idKeys);
    }
}
