/*
 * Hands out the existing JournalEntryArgsSerializer.INSTANCE, typed as the KSerializer for Args.
 */
package app.ui.composables;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JournalEntrySerializerHolder {
    @NotNull
    public final KSerializer<Args> serializer() {
        return JournalEntryArgsSerializer.INSTANCE;
    }
}
