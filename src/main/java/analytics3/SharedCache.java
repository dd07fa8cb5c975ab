/*
 * Holds a process-wide lock and insertion-ordered map shared through static fields, plus one l3_2
 * per instance.
 */
package analytics3;

import io.sentry.l3_2;

import java.util.LinkedHashMap;

public final class SharedCache {
    public static final Object lock = new Object();
    public static final LinkedHashMap entries = new LinkedHashMap<>();
    public final l3_2 lruCache = new l3_2(8);
}
