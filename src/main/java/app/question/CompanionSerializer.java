/*
 * Returns the shared QuestionSerializer as the KSerializer for Question values.
 */
package app.question;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CompanionSerializer {
    @NotNull
    public final KSerializer<Question> serializer() {
        return QuestionSerializer.INSTANCE;
    }
}
