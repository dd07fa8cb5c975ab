/*
 * Returns the FormStateSerializer singleton as the KSerializer for FormState.
 */
package app.lesson.quit;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FormStateSerializerHolder {
    @NotNull
    public final KSerializer<FormState> serializer() {
        return FormStateSerializer.INSTANCE;
    }
}
