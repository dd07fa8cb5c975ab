/*
 * Exposes the single QuestionSerializer instance as the serializer for Question values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LessonSerializers {
    @NotNull
    public final KSerializer<Question> serializer() {
        return QuestionSerializer.INSTANCE;
    }
}
