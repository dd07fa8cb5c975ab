/*
 * Gives callers the KSerializer for JournalEntryApiModel, always the one shared
 * JournalEntrySerializer.INSTANCE, so no serializer is built per call.
 */
package app.journal.data;

import com.lanrilio.data.network.model.journal.JournalEntryApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JournalEntrySerializerHolder {
    @NotNull
    public final KSerializer<JournalEntryApiModel> serializer() {
        return JournalEntrySerializer.INSTANCE;
    }
}
