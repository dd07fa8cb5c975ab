/*
 * Exposes the single QuizSerializer instance as the serializer for QuizActivity values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScriptureSerializers {
    @NotNull
    public final KSerializer<QuizActivity> serializer() {
        return QuizSerializer.INSTANCE;
    }
}
