/*
 * Gives the kotlinx.serialization serializer for EntityArgs by returning the shared ArgsSerializer
 * instance.
 */
package app.ui.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EntitySerializers {
    @NotNull
    public final KSerializer<EntityArgs> serializer() {
        return ArgsSerializer.INSTANCE;
    }
}
