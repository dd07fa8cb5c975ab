/*
 * Returns QuizAnswerSerializer.INSTANCE, typed as the serializer for ReflectionActivity values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CourseSerializers {
    @NotNull
    public final KSerializer<ReflectionActivity> serializer() {
        return QuizAnswerSerializer.INSTANCE;
    }
}
