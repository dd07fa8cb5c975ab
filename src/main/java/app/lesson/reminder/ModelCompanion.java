/*
 * Returns ModelSerializer.INSTANCE, one shared object, as the KSerializer for Model.
 */
package app.lesson.reminder;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModelCompanion {
    @NotNull
    public final KSerializer<Model> serializer() {
        return ModelSerializer.INSTANCE;
    }
}
