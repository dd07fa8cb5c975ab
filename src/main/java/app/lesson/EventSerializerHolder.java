/*
 * Returns the single shared LessonArgsSerializer instance, which is the kotlinx serializer for
 * LessonArgs.
 */
package app.lesson;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EventSerializerHolder {
    @NotNull
    public final KSerializer<LessonArgs> serializer() {
        return LessonArgsSerializer.INSTANCE;
    }
}
