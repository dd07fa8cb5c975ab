/*
 * Returns AnswerSerializer.INSTANCE as the serializer for QuizAnswer values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MediaSerializers {
    @NotNull
    public final KSerializer<QuizAnswer> serializer() {
        return AnswerSerializer.INSTANCE;
    }
}
