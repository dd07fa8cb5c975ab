/*
 * Exposes the single NoteSerializer instance as the serializer for Note values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PromptSerializers {
    @NotNull
    public final KSerializer<Note> serializer() {
        return NoteSerializer.INSTANCE;
    }
}
