/*
 * Returns the shared BibleBooksArgsSerializer singleton as the KSerializer for BibleBooksArgs, the
 * same object on every call.
 */
package app.bible.books;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BookChapterCompanion {
    @NotNull
    public final KSerializer<BibleBooksArgs> serializer() {
        return BibleBooksArgsSerializer.INSTANCE;
    }
}
