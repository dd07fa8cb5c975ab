/*
 * Returns the single BibleVerseRecordSerializer.INSTANCE as the KSerializer for BibleVerseRecord
 * on every call.
 */
package app.cache.store;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ArticleWrapperSerializers {
    @NotNull
    public final KSerializer<BibleVerseRecord> serializer() {
        return BibleVerseRecordSerializer.INSTANCE;
    }
}
