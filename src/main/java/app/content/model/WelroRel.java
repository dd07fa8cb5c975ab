/*
 * Exposes the single LessonSerializer instance as the serializer for Lesson values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class WelroRel {
    @NotNull
    public final KSerializer<Lesson> serializer() {
        return LessonSerializer.INSTANCE;
    }
}
