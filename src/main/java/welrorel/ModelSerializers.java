/*
 * Returns ComposableHostSerializer.INSTANCE as the KSerializer for ComposableHost on every call.
 */
package welrorel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModelSerializers {
    @NotNull
    public final KSerializer<ComposableHost> serializer() {
        return ComposableHostSerializer.INSTANCE;
    }
}
