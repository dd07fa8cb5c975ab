/*
 * Holds static key sets built once when the class loads: idKeys contains only "id", and allKeys is
 * the empty base set plus idKeys, so it too holds just "id".
 */
package app.navigation;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class KeySets {
    public static final Set idKeys;
    public static final LinkedHashSet allKeys;

    static {
        Set base = SetsKt.emptySet();
        idKeys = SetsKt.setOf("id");
        allKeys = (LinkedHashSet) SetsKt.plus(base, (Iterable) idKeys);
    }
}
