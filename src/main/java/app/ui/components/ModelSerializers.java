/*
 * Gives the kotlinx.serialization serializer for ModelArgs by returning the shared ArgsSerializer
 * instance.
 */
package app.ui.components;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModelSerializers {
    @NotNull
    public final KSerializer<ModelArgs> serializer() {
        return ArgsSerializer.INSTANCE;
    }
}
