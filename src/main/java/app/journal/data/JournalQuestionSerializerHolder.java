/*
 * Gives callers the KSerializer for JournalQuestionApiModel, always the one shared
 * JournalQuestionSerializer.INSTANCE, so no serializer is built per call.
 */
package app.journal.data;

import com.lanrilio.data.network.model.journal.JournalQuestionApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JournalQuestionSerializerHolder {
    @NotNull
    public final KSerializer<JournalQuestionApiModel> serializer() {
        return JournalQuestionSerializer.INSTANCE;
    }
}
