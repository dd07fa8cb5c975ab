/*
 * Supplies the shared JournalQuestionSerializer instance as the serializer for JournalQuestion.
 */
package app.journal.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemSerializerHolder {
    @NotNull
    public final KSerializer<JournalQuestion> serializer() {
        return JournalQuestionSerializer.INSTANCE;
    }
}
