/*
 * Returns the single QuizDescriptionArgsSerializer instance as the kotlinx serializer for
 * QuizDescriptionArgs.
 */
package app.lesson;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TrackerSerializerHolder {
    @NotNull
    public final KSerializer<QuizDescriptionArgs> serializer() {
        return QuizDescriptionArgsSerializer.INSTANCE;
    }
}
