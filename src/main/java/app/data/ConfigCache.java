/*
 * Pairs a ValueSource with an initially empty instances map; the Context argument is not kept.
 */
package app.data;

import android.content.Context;

import java.util.HashMap;

import provider.ValueSource;

public final class ConfigCache {

    public final ValueSource provider;
    public final HashMap instances = new HashMap();

    public ConfigCache(Context context, ValueSource valueSource) {

        this.provider = valueSource;
    }
}
