/*
 * Supplies the shared JournalEntrySerializer instance as the serializer for JournalEntry.
 */
package app.journal.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModelSerializerHolder {
    @NotNull
    public final KSerializer<JournalEntry> serializer() {
        return JournalEntrySerializer.INSTANCE;
    }
}
