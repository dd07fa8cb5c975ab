/*
 * Lazy factory that builds a DAO around the database it was given each time it is invoked. The
 * index fixed at construction decides which of two DAO classes is created.
 */
package app.cache.migration;

import com.lanrilio.data.cache.db.PersistentDatabase_Impl;

import app.room.UpsertDao;
import database.UpsertDao_Impl;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    public final int index;
    public final PersistentDatabase_Impl database;

    public ProviderFactory(PersistentDatabase_Impl persistentDatabase_Impl, int index) {
        this.index = index;
        this.database = persistentDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        PersistentDatabase_Impl persistentDatabase_Impl = this.database;
        // Index 0 yields UpsertDao and every other value, negatives included, yields
        // UpsertDao_Impl. Each call constructs a new object, so callers that want one shared DAO
        // must cache the result themselves.
        switch (index) {
            case 0: {
                return new UpsertDao(persistentDatabase_Impl);
            }
            default: {
                return new UpsertDao_Impl(persistentDatabase_Impl);
            }
        }
    }
}
